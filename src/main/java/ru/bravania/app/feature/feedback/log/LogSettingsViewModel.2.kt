package ru.bravania.app.feature.feedback.log

/**
 * Each request kind has its own id, so keep these three values distinct.
 */
private const val ID_GET_SETTINGS = 1
private const val ID_SET_SETTINGS = 2
private const val ID_ATTACH_LOGS = 3

private const val TAG = "LogSettingsViewModel"
