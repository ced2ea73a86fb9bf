package ru.bravania.app.feature.device.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.user.domain.UserInteractor

/**
 * Keeps the device id and services that Dagger injects and passes them, unchanged and in order, to
 * each DeviceInfoViewModel it creates, so every such view model works on the same device.
 */
class DeviceInfoViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val settingsInteractor: SettingsInteractor,
    private val userInteractor: UserInteractor,
    private val demoManager: DemoManager,
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true when modelClass is DeviceInfoViewModel or a supertype such as
     * ViewModel, so both get this view model; any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(DeviceInfoViewModel::class.java)) DeviceInfoViewModel(
            deviceId, sharingInteractor, navigator, settingsInteractor, userInteractor, demoManager, deviceInteractor, uiScheduler
        ) as T
        else throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
