/*
 * JSON key names and numeric error codes used by the exception adapter's mapping.
 */
@file:JvmName("SlnetExceptionAdapterKt")

package ru.bravania.lib.slnet.exception

internal const val KEY_CODE = "code"
internal const val KEY_CODE_STRING = "codestring"

internal const val CODE_ALREADY_MINE = 201
internal const val CODE_DEVICE_NOT_FOUND = 409
internal const val CODE_DEVICE_OFFLINE = 1005
internal const val CODE_NONE = -1
