/*
 * Loads a device's OBD error list once when the view model is created, maps it to display rows and
 * publishes them through obdErrors. On demand, it also asks the device for a fresh error report
 * after checking that the device can serve one. Both flows are passed to add with the same first
 * argument 1. Each sets inProgress while it runs, delivering results on uiScheduler. Outcomes and
 * failures reach the screen as one-shot ObdInfo events. refreshData only sends the request and
 * does not reload the list.
 */
package ru.bravania.app.feature.device.settings.can

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable
import io.reactivex.Scheduler

import java.text.SimpleDateFormat
import java.util.Locale

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.Value
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.obd.domain.model.ObdError
import ru.bravania.sdk.obd.domain.model.ObdErrorDefined

class ObdErrorViewModel(
    private val deviceId: Long,
    private val deviceInteractor: DeviceInteractor,
    private val obdInteractor: ObdInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * The formatter is shared, but it is only used inside the success callback, which runs after
     * observeOn(uiScheduler).
     */
    private val fullFormatDate = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.getDefault())

    private val obdErrorsInternal = MutableLiveData<List<ItemObdError>>()
    /**
     * Starts as false so observers see an idle state before the first load subscribes.
     */
    val inProgress = MutableLiveData<Boolean>().apply { value = false }
    val obdErrors: LiveData<List<ItemObdError>> = obdErrorsInternal
    val obdInfo = SingleLiveEvent<ObdInfo>()

    init {
        // Set synchronously before loading, so list observers get a value even if the load fails.
        obdErrorsInternal.value = emptyList()
        loadObdErrors()
    }

    private fun loadObdErrors() {
        // Only ObdErrorDefined carries a date; any other error gets an empty date text.
        fun mapObdToItems(obdErrors: List<ObdError>) = obdErrors.map { error ->
            ItemObdError(
                code = error.code,
                date = when (error) {
                    is ObdErrorDefined -> fullFormatDate.format(error.date)
                    else -> ""
                },
                description = error.description
            )
        }

        add(
            1,
            obdInteractor.getObdErrors(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .subscribe({ errors ->
                    SLog.d(TAG, "[getObdErrors] succeed[%s]: %s", deviceId, errors)
                    // Replaces the whole list. A failed load keeps the previous list, which is
                    // empty at first.
                    obdErrorsInternal.value = mapObdToItems(obdErrors = errors.errors)
                }, { e ->
                    SLog.e(TAG, "[getObdErrors] failed[%s]: %s", deviceId, e)
                    obdInfo.value = ObdInfo.LOAD_DATA_ERROR
                })
        )
    }

    fun refreshData() {
        add(
            1,
            deviceInteractor.getDevice(deviceId)
                .flatMapCompletable { device ->
                    // An update is only requested for an online device outside valet mode with the ignition on
                    val controlState = device.state as? DeviceStateImpl
                    // Branches are checked in order. An offline device in valet mode reports
                    // offline. An online device in valet mode with ignition ACTIVE reports valet
                    // mode. If the state is not a DeviceStateImpl, controlState is null, so the
                    // valet check is skipped and the result is EngineNotRunningException.
                    when {
                        device.status !is StatusOnline -> Completable.error(DeviceOfflineException())
                        controlState?.mode == Mode.VALET -> Completable.error(ValetModeException())
                        controlState?.ignition == Value.ACTIVE -> obdInteractor.requestObdErrorsUpdate(deviceId)
                        else -> Completable.error(EngineNotRunningException())
                    }
                }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .subscribe({
                    SLog.v(TAG, "[refreshData] completed")
                    // Success means the update request completed, not that new errors were loaded.
                    obdInfo.value = ObdInfo.SUCCESS_SENT_REQUEST
                }, { t ->
                    SLog.e(TAG, "[refreshData] failed: %s", t)
                    // Maps the exceptions raised by the checks to specific events. Any other
                    // failure, whether from getDevice or the update request, becomes
                    // REFRESH_ERROR.
                    when (t) {
                        is DeviceOfflineException -> obdInfo.value = ObdInfo.DEVICE_OFFLINE
                        is EngineNotRunningException -> obdInfo.value = ObdInfo.ENGINE_NOT_RUNNING
                        is ValetModeException -> obdInfo.value = ObdInfo.VALET_MODE_ENABLED
                        else -> obdInfo.value = ObdInfo.REFRESH_ERROR
                    }
                })
        )
    }

    companion object {
        private const val TAG = "ObdErrorViewModel"
    }
}
