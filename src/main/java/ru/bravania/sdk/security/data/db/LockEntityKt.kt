/*
 * Integer codes that LockTypeConverter stores for each LockType.
 */
@file:JvmName("LockEntityKt")

package ru.bravania.sdk.security.data.db

internal const val TYPE_PIN = 1
internal const val TYPE_PATTERN = 2
internal const val TYPE_PASSWORD = 3
