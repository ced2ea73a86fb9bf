package ru.bravania.sdk.settings.data

/**
 * Booleans are sent as integer flags, 0 or 1.
 */
private const val FALSE = 0
private const val TRUE = 1

private const val DURATION_10 = 1
private const val DURATION_20 = 2
private const val DURATION_30 = 3
private const val DURATION_INFINITE = 4

private const val DEFAULT_PERIOD = 8
private const val DEFAULT_MIN_PERIOD = 2
private const val DEFAULT_MAX_PERIOD = 24
private const val DEFAULT_OFF_PERIOD = 0

private const val DEFAULT_VOLTAGE = 11.9f
private const val DEFAULT_MIN_VOLTAGE = 11.7f
private const val DEFAULT_MAX_VOLTAGE = 12.3f
private const val DEFAULT_OFF_VOLTAGE = 0f

private const val DEFAULT_TEMPERATURE = -9
private const val DEFAULT_MIN_TEMPERATURE = -27
private const val DEFAULT_MAX_TEMPERATURE = -3
private const val DEFAULT_OFF_TEMPERATURE = 0

/**
 * The V6 range is -40..10, and its off value 41 sits just above that maximum, as the older off
 * value 0 sits above -3.
 */
private const val DEFAULT_MIN_TEMPERATURE_V6 = -40
private const val DEFAULT_MAX_TEMPERATURE_V6 = 10
private const val DEFAULT_OFF_TEMPERATURE_V6 = 41

private const val DEFAULT_MIN_SENSOR = 0
private const val DEFAULT_MAX_SENSOR = 14

private const val EMPTY_STRING = ""

private const val DISTANCE_KM = 0
private const val DISTANCE_KM_TO_ML = 1
private const val DISTANCE_ML = 2
private const val DISTANCE_ML_TO_KM = 3

private const val TAG = "SlnetSettingsMapper"
