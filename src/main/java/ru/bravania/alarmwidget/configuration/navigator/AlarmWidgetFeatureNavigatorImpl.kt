/*
 * Sends this feature's screen changes through the NavController supplied by the base navigator.
 * The edit screen opens only from the toggle screen, and any other starting point is reported or
 * logged instead of navigating.
 */
package ru.bravania.alarmwidget.configuration.navigator

import android.content.Context
import androidx.annotation.IdRes
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.toggle.AlarmToggleFragmentDirections
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.lib.log.SLog

/** Реализация навигатора фичи AlarmWidget.
 * @param context [Context] контекст.
 * @param viewId ID для получения [NavController].*/
internal class AlarmWidgetFeatureNavigatorImpl(context: Context, @IdRes viewId: Int)
	: BaseFeatureNavigator(context, viewId), AlarmWidgetFeatureNavigator {
	override fun navigateToEditAlarm() {
		withNavController {
			val nav = this
			// Any other current destination means the toggle-to-edit action does not apply, so the
			// mismatch is reported instead.
			if (nav.currentDestination?.id != R.id.alarmToggleFragment) {
				SLog.report(
					"[AlarmWidgetFeatureNavigator.navigateToEditAlarm] unexpected destination: ${nav.currentDestination}"
				)
			} else {
				val directions = AlarmToggleFragmentDirections.actionAlarmToggleFragmentToEditAlarmFragment()
				// Navigation happens only when the base navigator's exists check accepts these
				// directions.
				if (exists(directions)) {
					nav.navigate(directions)
				} else {
					SLog.e("AlarmWidgetFeatureNavigator", "[navigateToEditAlarm] unexpected current destination: %s",
						nav.currentDestination)
				}
			}
		}
	}

	/**
	 * Delegates to the controller's own up navigation.
	 */
	override fun navigateUp() = withNavController { this.navigateUp() }
}
