/*
 * Turns the selected device's state stream into a cached status and BLE type, and turns
 * status-header and tooltip taps into one-shot events or navigation. The constructor subscribes to
 * deviceInteractor.state on uiScheduler, and only StateSelected emissions update the two cached
 * fields. The other states leave the previous values in place. Click handlers read these cached
 * values: the pairing dialog gets the last BLE type, and the info event carries the last mapped
 * status, not the status passed to the click.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.ble.BleType
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

private const val ID_UI_STATE = 1
private const val TAG = "StatusViewModel"

internal class ConnectionStatusViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as Undefined, so an info request made before any selected device arrives emits
     * Undefined.
     */
    private val deviceStatusInternal = MutableLiveData<StatusType>().apply { value = StatusType.Undefined }
    /**
     * Stays UNDEFINED until a device reports bleV5 or bleV6, and afterwards keeps the last such
     * value.
     */
    private val bleTypeInternal = MutableLiveData<BleType>().apply { value = BleType.UNDEFINED }

    val statusInfoRequested = SingleLiveEvent<StatusType>()

    val onBlePairDialog = SingleLiveEvent<BleType>()

    init {
        listenState()
    }

    private fun listenState() {
        add(ID_UI_STATE, deviceInteractor.state
            .observeOn(uiScheduler)
            .subscribe { applyState(it) })
    }

    /**
     * This when is an expression with no else branch, so every State subtype must be listed here.
     * Only a selected device carries data to show.
     */
    private fun applyState(state: State) = when (state) {
        is StateSelected -> applyState(state)
        is StateIdle -> Unit
        is StateUndefined -> Unit
        is StateEmpty -> Unit
    }

    private fun applyState(stateSelected: StateSelected) {
        deviceStatusInternal.value = StatusTypeMapper.mapToStatusType(stateSelected.device.status)
        stateSelected.device.supportedFeatures.run {
            // bleV5 is checked first, so a device reporting both flags maps to V5. If neither flag
            // is set, the previously stored type is kept.
            when {
                bleV5 -> bleTypeInternal.value = BleType.V5
                bleV6 -> bleTypeInternal.value = BleType.V6
            }
        }
    }

    fun onMoreDetailedClick() {
        navigator.navigateToDeviceOfflineVideo()
    }

    fun onOfflineTooltipClick() = setStatusInfoRequested()

    /**
     * Offline with CONNECTED BLE does nothing, and Offline with UNPAIRED opens the pair dialog.
     * Any other Offline case opens the video when the device went offline itself, and otherwise
     * requests info. Undefined always requests info, and Online only reacts to UNPAIRED.
     */
    fun onHeaderStatusClick(statusType: StatusType) {
        when (statusType) {
            is StatusType.Offline -> {
                when (statusType.bleConnected) {
                    StatusType.BleStatus.CONNECTED -> {
                        /* do nothing */
                    }
                    StatusType.BleStatus.UNPAIRED -> {
                        onBlePairDialog.postValue(bleTypeInternal.value)
                    }
                    else -> {
                        when (statusType.offlineReason) {
                            StatusType.OfflineReason.OFFLINE_BY_DEVICE -> {
                                navigator.navigateToDeviceOfflineVideo()
                            }
                            else -> setStatusInfoRequested()
                        }
                    }
                }
            }
            is StatusType.Undefined -> {
                setStatusInfoRequested()
            }
            is StatusType.Online -> {
                when (statusType.bleConnected) {
                    StatusType.BleStatus.UNPAIRED -> {
                        onBlePairDialog.postValue(bleTypeInternal.value)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun setStatusInfoRequested() {
        // The check uses the cached status, not the clicked one, so nothing is emitted while the
        // last mapped status is Online.
        if (deviceStatusInternal.value !is StatusType.Online) {
            statusInfoRequested.value = deviceStatusInternal.value
        }
    }
}
