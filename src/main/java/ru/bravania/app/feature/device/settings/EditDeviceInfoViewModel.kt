/*
 * Creating the ViewModel starts two requests. The first reads the device to decide whether the VIN
 * row shows, and the second reads the general settings once to fill the name and VIN. save trims
 * the edits and compares them with the loaded copy. It sends them only when they differ, and it
 * navigates up on success or when nothing changed. Progress and errors reach the fragment through
 * inProgress and the one-shot command.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.AboutImpl

/**
 * Edits the device's name and VIN: both are read from the device's general settings and written
 * back to the server with the rest of those settings unchanged.
 */
class EditDeviceInfoViewModel(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Stays null unless the load delivers an AboutImpl; any other About type leaves it null and
     * save does nothing.
     */
    private var origin: AboutImpl? = null

    private val nameInternal = MutableLiveData("")
    private val vinInternal = MutableLiveData("")
    private val vinVisibleInternal = MutableLiveData(true)
    private val inProgressInternal = MutableLiveData(false)

    val name: LiveData<String> = nameInternal
    val vin: LiveData<String> = vinInternal
    val vinVisible: LiveData<Boolean> = vinVisibleInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    val command = SingleLiveEvent<SaveLoadResult>()

    init {
        // The VIN row shows only when the device's features do not report iconHere. A failed read
        // is only logged, and the row stays visible.
        add(
            ID_DEVICE,
            deviceInteractor.getDevice(deviceId)
                .observeOn(uiScheduler)
                .subscribe({ vinVisibleInternal.value = !it.supportedFeatures.iconHere }, {
                    SLog.e(TAG, "[getDevice] failed[%s]: %s", deviceId, it)
                })
        )
        // firstOrError takes only the first settings emission, so later updates never overwrite
        // what the user is typing, and an empty stream ends as an error. The progress flag is set
        // on subscribe and cleared when the request ends or is disposed.
        add(
            ID_LOAD,
            settingsInteractor.getAbout(deviceId)
                .firstOrError()
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({ about ->
                    if (about is AboutImpl) {
                        origin = about
                        nameInternal.value = about.name
                        vinInternal.value = about.vin
                    }
                }, {
                    SLog.e(TAG, "[getAbout] failed[%s]: %s", deviceId, it)
                    command.value = SaveLoadResult.Error(R.string.error_load_data_msg)
                })
        )
    }

    fun onNameChanged(name: String) {
        nameInternal.value = name
    }

    fun onVinChanged(vin: String) {
        vinInternal.value = vin
    }

    /**
     * Saves the edited name and VIN. An empty name is not sent; nothing is sent either before the
     * settings have been read.
     */
    fun save() {
        val about = origin ?: return
        // A name made only of spaces trims to empty and is refused with an error command.
        val name = nameInternal.value.orEmpty().trim()
        if (name.isEmpty()) {
            command.value = SaveLoadResult.Error(R.string.device_name_descr)
            return
        }
        val updated = about.copy(name = name, vin = vinInternal.value.orEmpty().trim())
        // This uses data-class equality. For example, a loaded name "Car" with the field reading "
        // Car " trims to the same value, so nothing is sent and the screen closes.
        if (updated == about) {
            navigator.navigateUp()
            return
        }
        add(
            ID_SAVE,
            settingsInteractor.setAbout(deviceId, updated)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    // After this, saving the same text again counts as unchanged and only
                    // navigates up.
                    origin = updated
                    command.value = SaveLoadResult.Success
                    navigator.navigateUp()
                }, {
                    SLog.e(TAG, "[save] failed[%s]: %s", deviceId, it)
                    command.value = SaveLoadResult.Error(R.string.error_save_msg)
                })
        )
    }

    fun onBackPressed() = navigator.navigateUp()

    private companion object {
        const val TAG = "EditDeviceInfoViewModel"
        const val ID_DEVICE = 1
        const val ID_LOAD = 2
        const val ID_SAVE = 3
    }
}
