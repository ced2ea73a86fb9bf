package ru.bravania.app.feature.xmlsettings

private const val TAG = "XmlSettingsFeatureViewModel"

private const val EMPTY_DEVICE_ID: Long = -1

private const val ID_RESET = 1
private const val ID_OBSERVE_SETTINGS = 2
private const val ID_SAVE_SETTINGS = 3

/**
 * Kotlin unsigned types are not Number, so they convert through their decimal string; a UInt above
 * 2147483647 makes toInt() throw NumberFormatException.
 */
fun getNumber(value: Any): Int {
    return when (value) {
        is UByte, is UShort, is UInt -> value.toString().toInt()
        else -> (value as Number).toInt()
    }
}

fun isNumber(value: Any): Boolean {
    return value is Number
            || value is UByte
            || value is UShort
            || value is UInt
}

fun maxValue(value: Any): Long? {
    return when (value) {
        is Number -> Long.MAX_VALUE
        is UByte -> UByte.MAX_VALUE.toLong()
        is UShort -> UShort.MAX_VALUE.toLong()
        is UInt -> UInt.MAX_VALUE.toLong()
        else -> null
    }
}
