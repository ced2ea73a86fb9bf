/*
 * Builds the navigation action from the alarm list fragment to the edit fragment; the action
 * carries no arguments.
 */
package ru.bravania.alarmwidget.configuration.toggle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.bravania.alarmwidget.configuration.R

class AlarmToggleFragmentDirections private constructor() {
    companion object {
        /**
         * Returns a new ActionOnlyNavDirections on each call.
         */
        fun actionAlarmToggleFragmentToEditAlarmFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_alarmToggleFragment_to_editAlarmFragment)
    }
}
