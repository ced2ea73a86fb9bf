/*
 * Creates DevicesViewModel for a ViewModelProvider from injected dependencies and refuses any
 * other requested class with an IllegalArgumentException.
 */
package ru.bravania.app.feature.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.user.domain.UserInteractor
import javax.inject.Inject

class DevicesViewModelFactory @Inject constructor(
	private val userInteractor: UserInteractor,
	private val navigator: DevicesFeatureNavigator,
	private val demoManager: DemoManager,
	private val appLaunchCounter: AppLaunchCounter,
	private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// Passes when the requested class is DevicesViewModel or one of its supertypes, such as
		// ViewModel.
		if (!modelClass.isAssignableFrom(DevicesViewModel::class.java))
			throw IllegalArgumentException("unexpected modelClass: $modelClass")
		// The cast is unchecked; it relies on the class check above.
		return DevicesViewModel(userInteractor, navigator, demoManager, appLaunchCounter, uiScheduler) as T
	}
}
