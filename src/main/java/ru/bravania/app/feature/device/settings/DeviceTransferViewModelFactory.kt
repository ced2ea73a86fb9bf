/*
 * Builds DeviceTransferViewModel from the device id, settings interactor and UI scheduler it was
 * injected with. A request for any other ViewModel class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.settings.domain.SettingsInteractor

class DeviceTransferViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but create reaches it only after isAssignableFrom has matched
     * DeviceTransferViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(DeviceTransferViewModel::class.java)) DeviceTransferViewModel(
            deviceId, settingsInteractor, uiScheduler
        ) as T
        else throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
