/*
 * Integer codes that the scope and input type converters store for LockScope and LockInputType.
 */
@file:JvmName("LockoutEntityKt")

package ru.bravania.sdk.security.data.db

internal const val SCOPE_APP = 1
internal const val SCOPE_FEATURE = 2

internal const val LOCK_INPUT_TYPE_PIN = 1
internal const val LOCK_INPUT_TYPE_PATTERN = 2
internal const val LOCK_INPUT_TYPE_PASSWORD = 3
internal const val LOCK_INPUT_TYPE_FINGERPRINT = 4
