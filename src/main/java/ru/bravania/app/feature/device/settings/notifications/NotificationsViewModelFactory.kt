/*
 * Builds NotificationsViewModel for the ViewModelProvider from dependencies injected into its
 * constructor, including the device id whose settings the model loads and saves.
 */
package ru.bravania.app.feature.device.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor

class NotificationsViewModelFactory @Inject constructor(
    private val nameProvider: StringNameProvider,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts NotificationsViewModel or any supertype of it, so the unchecked cast to T holds;
        // a request for any other class makes create throw IllegalArgumentException.
        return if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
            NotificationsViewModel(
                nameProvider,
                deviceFeatureNavigator,
                deviceId,
                settingsInteractor,
                deviceInteractor,
                uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
