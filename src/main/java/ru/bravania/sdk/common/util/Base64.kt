@file:JvmName("Base64Kt")

package ru.bravania.sdk.common.util

import android.util.Base64

/**
 * Base64 of the bytes, without line breaks.
 */
fun ByteArray.encodeBase64ToString(): String = Base64.encodeToString(this, Base64.NO_WRAP)
