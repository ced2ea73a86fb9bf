/*
 * Declares file-private constants: three request ids, a one-hundred-percent float scale, a default
 * transparency of 60 and a log tag.
 */
package ru.bravania.app.feature.appsettings.widget

const private val ID_GET_SETTINGS = 1
const private val ID_SET_SETTINGS = 2
const private val ID_OBSERVE_SETTINGS = 3
const private val ONE_HUNDRED_PERCENT = 100.0f
const private val DEFAULT_TRANSPARENCY_VALUE = 60
const private val TAG = "WidgetSettingsViewModel"
