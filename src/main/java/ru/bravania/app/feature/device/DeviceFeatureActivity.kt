package ru.bravania.app.feature.device

import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator

private const val TAG = "DeviceFeatureActivity"

private const val REQUEST_NOTIFICATIONS_PERMISSION = 30287

private const val DURATION = 350L

/**
 * Throws ClassCastException when used from any activity other than DeviceFeatureActivity.
 */
val FragmentActivity.deviceFeatureComponent: DeviceFeatureComponent
	get() = (this as DeviceFeatureActivity).featureComponent

/**
 * Fragment destinations give their class name and activity and graph destinations give their
 * label. Any other destination type throws.
 */
internal fun NavDestination.toText(): CharSequence? {
	return when (this) {
		is ActivityNavigator.Destination -> label
		is FragmentNavigator.Destination -> className
		is NavGraph -> label
		else -> throw IllegalStateException("unexpected destination: $this")
	}
}

internal fun NavDestination.isMainNavFragment(): Boolean {
	// True only for these four destinations, by id.
	return when (this.id) {
		R.id.controlFragment,
		R.id.historyFragment,
		R.id.ratingFragment,
		R.id.settingsFragment
		-> true
		else -> false
	}
}
