package ru.bravania.app.feature.appsupport

/**
 * Operation ids 1, 2 and 3; keep them distinct.
 */
private const val ID_OBSERVE_DEVICE_STATE = 0x1
private const val ID_GET_COMMANDS = 0x2
private const val ID_RESET_SPOTLIGHT = 0x3

private const val TAG = "AppSupportFeatureViewModel"
