package ru.bravania.app.feature.widgetconfig.main

private const val EMPTY = ""

private const val TAG = "WidgetSettingsViewModel"

/**
 * Separate ids for the get and set settings operations, so they must stay different.
 */
private const val ID_GET_SETTINGS: Int = 1

private const val ID_SET_SETTINGS: Int = 2
