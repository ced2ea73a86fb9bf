/*
 * Builds EditDeviceInfoViewModel from the device id bound in EditDeviceInfoComponent's builder,
 * together with the injected interactors, navigator and UI scheduler. A request for any other
 * ViewModel class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor

class EditDeviceInfoViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but create reaches it only after isAssignableFrom shows that the
     * requested class accepts an EditDeviceInfoViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(EditDeviceInfoViewModel::class.java)) EditDeviceInfoViewModel(
            deviceId, settingsInteractor, deviceInteractor, navigator, uiScheduler
        ) as T
        else throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
