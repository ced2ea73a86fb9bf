/*
 * Builds the device feature's ViewModels from injected dependencies. create() checks the requested
 * class with isAssignableFrom. DeviceFeatureViewModel receives all seven dependencies,
 * UiStateViewModel receives none, and any other class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

/**
 * DI [ViewModelProvider.Factory]
 */
class DeviceFeatureViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val appLaunchCounter: AppLaunchCounter,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The unchecked cast to T holds because the class check just matched. Asking for a
            // supertype such as ViewModel also matches this first branch and yields a
            // DeviceFeatureViewModel.
            modelClass.isAssignableFrom(DeviceFeatureViewModel::class.java) -> DeviceFeatureViewModel(
                authInteractor,
                deviceInteractor,
                appSettingsInteractor,
                navigator,
                appLaunchCounter,
                demoManager,
                uiScheduler
            ) as T
            // UiStateViewModel needs no dependencies, so a new instance is created on each call.
            modelClass.isAssignableFrom(UiStateViewModel::class.java) -> UiStateViewModel() as T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
