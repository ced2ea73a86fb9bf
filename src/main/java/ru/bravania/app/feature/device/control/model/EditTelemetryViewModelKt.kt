/*
 * Holds private constants: a log tag, an empty string, a long of -1, five distinct integer IDs
 * from 1 to 5, and thresholds of 11.5 volts and 33 percent.
 */
package ru.bravania.app.feature.device.control.model

private const val TAG = "EditTelemetryViewModel"
private const val EMPTY = ""
private const val NULL = (-1).toLong()
private const val ID_STATE = 1
private const val ID_GET_TELEMETRY = 2
private const val ID_SAVE_TELEMETRY = 3
private const val ID_GET_SETTINGS = 4
private const val ID_SET_SETTINGS = 5
private const val BATTERY_THRESHOLD_VOLT: Double = 11.5
private const val BATTERY_THRESHOLD_PERCENT: Int = 33
