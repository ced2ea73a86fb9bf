/*
 * File-private constants: four numeric ids, the English locale code, a log tag, a zero error
 * count, and -1L under the name NULL.
 */
package ru.bravania.app.feature.device.settings

private const val ID_STATUS = 1
private const val ID_DEVICE = 2
private const val ID_VEHICLES = 3
private const val ID_GET_OBD = 4

private const val EN_LOCALE = "en"

private const val TAG = "DeviceSettingsViewModel"
private const val NO_ERROR_COUNT = 0
private const val NULL: Long = -1L
