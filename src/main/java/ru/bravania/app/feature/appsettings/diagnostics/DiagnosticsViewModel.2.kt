package ru.bravania.app.feature.appsettings.diagnostics

private const val CLICKS_TO_ACTION_COUNTER = 5
private const val TAG = "DiagnosticsViewModel"

private const val FLAVOR_STARLINE = "starline"

/**
 * Each action id has a distinct value, 1 through 4.
 */
private const val ID_GET_SETTINGS = 1
private const val ID_SEND_LOGS = 2
private const val ID_SEND_DATA = 3
private const val ID_SAVE_SETTINGS = 4
