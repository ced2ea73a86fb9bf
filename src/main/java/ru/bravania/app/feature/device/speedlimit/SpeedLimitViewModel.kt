package ru.bravania.app.feature.device.speedlimit

import kotlin.math.roundToInt

private const val TAG = "SpeedLimitViewModel"
private const val VALUE_OVERSPEED_DEFAULT = 90
private const val VALUE_SPEED_ABOVE_AVG_DEFAULT = 60

private const val SPEED_STEP_KMH = 5
private const val SPEED_STEP_MH = 1

private const val MIN_SPEED_VALUE_KMH = 1
private const val MAX_SPEED_VALUE_KMH = 50

private const val MIN_SPEED_VALUE_MH = 1
private const val MAX_SPEED_VALUE_MH = 155

private const val KMH_ROUND_VALUE = 5

private const val ID_GET_DEVICE_ID = 1
private const val ID_SET_OVERSPEED = 2
private const val ID_SET_SPEED_ABOVE_AVG = 3
private const val ID_OBSERVE_UNITS = 4
private const val ID_GET_SPEED_LIMITS = 5
private const val ID_UPDATE_SPEED_LIMITS = 6

// round to the nearest multiple of num
// Example: 63.0, 5 -> 65
internal fun Double.roundToMultipleOf(num: Int) = (this / num).roundToInt() * num
