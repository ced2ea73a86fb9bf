/*
 * Failures to load or save the alarms, or to add a duplicate.
 */
package ru.bravania.app.feature.alarmsettings.model

sealed class AlarmSettingsError {
    object GetAlarmsError : AlarmSettingsError()
    object SetAlarmsError : AlarmSettingsError()
    object AlarmAlreadyExists : AlarmSettingsError()
}
