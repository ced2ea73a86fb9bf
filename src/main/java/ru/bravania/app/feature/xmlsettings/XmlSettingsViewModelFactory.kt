/*
 * Builds the settings-screen view model from an injected device id, the device and settings
 * interactors and a UI scheduler, and passes the same four values to every view model it creates.
 */
package ru.bravania.app.feature.xmlsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class XmlSettingsViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val deviceInteractor: DeviceInteractor,
    private val settingsInteractor: XmlSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(XmlSettingsFeatureViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return XmlSettingsFeatureViewModel(
                deviceId,
                deviceInteractor,
                settingsInteractor,
                uiScheduler
            ) as T
        }
        // Any requested class that is not a supertype of the feature view model ends up here, so a
        // request for an unrelated view model fails at once.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
