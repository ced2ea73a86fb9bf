/*
 * A ViewModelProvider factory for AutostartViewModel. It hands the view model the injected device
 * and settings interactors and the Scheduler that is used as its UI scheduler; create throws
 * IllegalArgumentException for an unrelated class.
 */
package ru.bravania.app.feature.device.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.control.model.AutostartViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor

class AutostartViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches when modelClass is a supertype such as ViewModel.
        if (modelClass.isAssignableFrom(AutostartViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AutostartViewModel(deviceInteractor, settingsInteractor, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
