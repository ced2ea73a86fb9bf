package ru.bravania.app.feature.device.settings.indicators

/**
 * Tag that names this file in log output.
 */
private const val TAG = "ItemTouchCallback"
