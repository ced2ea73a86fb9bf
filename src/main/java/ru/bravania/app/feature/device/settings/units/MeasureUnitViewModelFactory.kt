/*
 * Builds MeasureUnitViewModel for ViewModelProvider, passing on the device id, interactors,
 * navigator and scheduler it gets by injection.
 */
package ru.bravania.app.feature.device.settings.units

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor

class MeasureUnitViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts MeasureUnitViewModel or any supertype of it, so the unchecked cast
     * to T holds; any other class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(MeasureUnitViewModel::class.java)) MeasureUnitViewModel(deviceId, settingsInteractor, deviceInteractor, deviceFeatureNavigator, uiScheduler) as T
        else throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
