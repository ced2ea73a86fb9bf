/*
 * Drives the device control panel by mapping each selected-device state into status info, status,
 * control availability and derived flags. These are exposed as read-only LiveData, and other state
 * types are ignored. Status info and status are replaced only when they differ from the stored
 * value. The flags derived from them are recomputed only at that moment, so identical emissions do
 * not re-notify those observers. Visibility is not touched by device state; the view's animation
 * callbacks toggle it. The remaining public methods forward clicks to the navigator.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.util.Date
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

private const val ID_UI_STATE = 1
private const val TAG = "ControlViewModel"

internal class ControlViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val statusTypeTextProvider: StatusTypeTextProvider,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val isVisibleInternal = MutableLiveData<Boolean>().apply { value = false }
    private val isControlAvailableInternal = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Placeholder with Undefined status, empty text and the creation time, used until the first
     * selected state replaces it.
     */
    private val deviceStatusInfoInternal = MutableLiveData<ItemDeviceStatusInfo>().apply {
        value = ItemDeviceStatusInfo(StatusType.Undefined, "", Date())
    }
    private val deviceStatusInternal = MutableLiveData<StatusType>().apply { value = StatusType.Undefined }
    private val isLastConnectionEnabledInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts false, so no offline reason shows before a device state arrives.
     */
    private val isOfflineReasonVisibleInternal = MutableLiveData<Boolean>().apply { value = false }

    val isVisible: LiveData<Boolean> = isVisibleInternal
    val isControlAvailable: LiveData<Boolean> = isControlAvailableInternal
    val deviceStatusInfo: LiveData<ItemDeviceStatusInfo> = deviceStatusInfoInternal
    val deviceStatus: LiveData<StatusType> = deviceStatusInternal
    val isLastConnectionEnabled: LiveData<Boolean> = isLastConnectionEnabledInternal
    val isOfflineReasonVisible: LiveData<Boolean> = isOfflineReasonVisibleInternal

    init {
        SLog.d(TAG, "/init/ no args")
        listenState()
    }

    /**
     * The value is set only when it is currently true, so a repeated hide sends no extra update. A
     * null value is left unchanged.
     */
    fun onHideAnimationEnded() {
        isVisibleInternal.apply {
            value.let { if (it == true) value = false }
        }
    }

    /**
     * The value is set only when it is currently false, so a repeated show sends no extra update.
     * A null value is left unchanged.
     */
    fun onShowAnimationStarted() {
        isVisibleInternal.apply {
            value.let { if (it == false) value = true }
        }
    }

    fun onDeviceSelectionClick() {
        navigator.navigateToDevices()
    }

    private fun listenState() {
        add(ID_UI_STATE,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe { applyState(it) })
    }

    private fun applyState(state: State) = when (state) {
        is StateSelected -> applyState(state)
        is StateIdle -> Unit
        is StateUndefined -> Unit
        is StateEmpty -> Unit
    }

    private fun applyState(stateSelected: StateSelected) {
        // Unlike the two fields below, this one is written on every selected emission, with no
        // comparison first.
        isControlAvailableInternal.value = stateSelected.device.supportedFeatures.controls
        val newDeviceStatusInfo = StatusTypeMapper.mapToItemDeviceStatusInfo(stateSelected.device, statusTypeTextProvider)
        val newDeviceStatus = StatusTypeMapper.mapToStatusType(stateSelected.device.status)

        // The != check uses equals of ItemDeviceStatusInfo. The last-connection flag depends only
        // on this info, so it is updated in the same branch.
        if (deviceStatusInfoInternal.value != newDeviceStatusInfo) {
            SLog.d(TAG, "[applyState] newDeviceStatusInfo: %s", newDeviceStatusInfo)
            deviceStatusInfoInternal.value = newDeviceStatusInfo
            isLastConnectionEnabledInternal.value = isLastConnectionEnabled(newDeviceStatusInfo)
        }

        if (deviceStatusInternal.value != newDeviceStatus) {
            SLog.d(TAG, "[applyState] newDeviceStatus: %s", newDeviceStatus)
            deviceStatusInternal.value = newDeviceStatus
            // For example, Offline with UNPAIRED BLE gives true, Offline with CONNECTED gives
            // false, and Online or Undefined gives false.
            isOfflineReasonVisibleInternal.value = newDeviceStatus is StatusType.Offline
                && newDeviceStatus.bleConnected != StatusType.BleStatus.CONNECTED
        }
    }

    /**
     * This applies the same Offline and not-CONNECTED test as the offline-reason flag, and
     * additionally needs a non-null lastConnectionTime. An offline device with no recorded time
     * therefore hides the last-connection row.
     */
    private fun isLastConnectionEnabled(statusInfo: ItemDeviceStatusInfo): Boolean {
        return statusInfo.status is StatusType.Offline
            && statusInfo.status.bleConnected != StatusType.BleStatus.CONNECTED
            && statusInfo.lastConnectionTime != null
    }

    fun onMoreActionClick() {
        navigator.navigateToCommands()
    }

    /**
     * The command key is passed to the navigator unchanged.
     */
    fun onBalanceActionClick(updateBalanceCmdKey: String) {
        navigator.navigateToSimInfo(updateBalanceCmdKey)
    }
}
