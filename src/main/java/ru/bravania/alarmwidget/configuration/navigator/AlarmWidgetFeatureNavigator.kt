package ru.bravania.alarmwidget.configuration.navigator

/**
 * Moves between the alarm list and the alarm edit screen.
 */
interface AlarmWidgetFeatureNavigator {

    fun navigateToEditAlarm()

    fun navigateUp()
}
