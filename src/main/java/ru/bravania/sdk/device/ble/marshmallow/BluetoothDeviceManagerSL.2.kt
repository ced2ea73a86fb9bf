package ru.bravania.sdk.device.ble.marshmallow

import java.math.BigDecimal
import java.math.RoundingMode

private const val COEF_10 = 10f
private const val COEF_100 = 100f

// Built from the decimal text of the float so binary rounding noise does not push CEILING up a step
private fun Byte.toFloat(): Float =
    BigDecimal(((toInt() and 0xff) / COEF_10).toString()).setScale(1, RoundingMode.CEILING).toFloat()

/**
 * Divides by 100 and floors toward negative infinity: 12345 gives 123, and -150 gives -2 rather
 * than -1.
 */
private fun Int.toInt(): Int =
    BigDecimal((this / COEF_100).toDouble()).setScale(0, RoundingMode.FLOOR).toInt()

private const val TAG = "BtDeviceManagerSL"

/**
 * Sentinel at the bottom of the Byte range.
 */
private const val NO_TEMPERATURE: Byte = -128
private const val NO_BALANCE: Int = Int.MIN_VALUE
private const val EMPTY: String = ""
private const val NULL: Long = -1L
