/*
 * Requests the transfer code once, at creation. getTransferCode is public, so the request can be
 * run again later, and progress is on only while a request runs.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.R
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.settings.domain.SettingsInteractor

/**
 * Asks the server for the code that moves the device to another account; the other user enters
 * it when adding the device. No code (null) is shown as an empty field.
 */
class DeviceTransferViewModel(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as empty text, which stays in place if the load fails.
     */
    private val codeInternal = MutableLiveData("")
    private val inProgressInternal = MutableLiveData(false)

    val code: LiveData<String> = codeInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    val error = SingleLiveEvent<ErrorResult>()

    init {
        getTransferCode()
    }

    fun getTransferCode() {
        // The request is registered with add under id 1; the code is stored as its toString text,
        // and a null code is stored as empty text.
        add(
            1,
            settingsInteractor.getTransferCode(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({ codeInternal.value = it.code?.toString().orEmpty() }, {
                    // On failure the previous code stays and the generic load error is set.
                    SLog.e(TAG, "[getTransferCode] failed[%s]: %s", deviceId, it)
                    error.value = ErrorResult.Error(R.string.error_load_data_msg)
                })
        )
    }

    private companion object {
        const val TAG = "DeviceTransferViewModel"
    }
}
