package ru.bravania.app.feature.device.settings.ble

private const val BLE_SETTINGS_ITEM_START_MARGIN = 16f

private const val MARGIN_BOTTOM_DP = 16

/**
 * Long sentinel named NULL; a real stored value must never equal -1.
 */
private const val NULL = -1L

private const val TAG = "BleSettingsFragment"
