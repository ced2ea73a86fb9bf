/*
 * Drives a device's Bluetooth settings screen by watching the selected-device stream from
 * DeviceInteractor and keeping the bonded list, a progress flag and the BLE version in LiveData
 * for the view. Each time a different device becomes selected, the list is reloaded, unless a
 * Bluetooth permission is required: then the view first gets a one-shot event carrying the device
 * id. Setting or clearing an address runs through the interactor and then refreshes the list the
 * same way. lastState is written only on the UI scheduler and is the source of the device id for
 * later address calls.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Bonded
import ru.bravania.sdk.device.domain.model.DeviceMac
import ru.bravania.sdk.device.domain.model.DeviceMacEmpty
import ru.bravania.sdk.device.domain.model.DeviceMacImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined

private const val TAG = "BleSettingsViewModel"

// Device id used when no device was selected before
private const val NULL = -1L

/**
 * Keys under which each Rx subscription is registered with BaseViewModel.add.
 */
private const val ID_STATE = 1
private const val ID_GET_BLE_DEVICES = 2
private const val ID_SET_ADDRESS = 3

class BleSettingsViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val bluetoothPermissionRequired: Boolean,
    private val demoManager: DemoManager,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val bleDevicesList = MutableLiveData<List<ItemBle>>().apply { value = emptyList() }
    val bleDevices: LiveData<List<ItemBle>> = bleDevicesList

    val inProgress = MutableLiveData<Boolean>().apply { value = false }
    private val bleTypeInternal = MutableLiveData<BleType>().apply { value = BleType.UNDEFINED }

    val onBluetoothPermissionRequired = SingleLiveEvent<Long>()
    val onAddBleDialog = SingleLiveEvent<BleType>()
    val error = SingleLiveEvent<ErrorResult>()

    /**
     * The last state seen from the interactor; setAddress and deactivate act only while it is a
     * StateSelected.
     */
    private var lastState: State = StateIdle

    init {
        observeDeviceState()
    }

    private fun observeDeviceState() {
        add(
            ID_STATE,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .subscribe { handleState(it) }
        )
    }

    private fun handleState(state: State) {
        when (state) {
            StateEmpty -> Unit
            StateIdle -> Unit
            StateUndefined -> Unit
            is StateSelected -> {
                val last = lastState as? StateSelected
                // Elvis binds tighter than !=, so a missing previous id becomes -1. For example,
                // the first selection of id 7 compares 7 with -1 and loads the list, while a
                // repeat of id 7 skips the reload.
                if (state.device.id != last?.device?.id ?: NULL) {
                    observeBleDevicesAndCheck(
                        deviceId = state.device.id
                    )
                }
                // V5 wins when both flags are set. When neither is set, the previous BleType is
                // kept.
                with(state.device.supportedFeatures) {
                    if (bleV5) {
                        bleTypeInternal.value = BleType.V5
                    } else if (bleV6) {
                        bleTypeInternal.value = BleType.V6
                    }
                }
            }
        }
        lastState = state
    }

    fun addNewDeviceClick() {
        if (demoManager.isDemoEnabled()) {
            error.value = ErrorResult.DemoException
        } else {
            // Posts the current BleType, which is UNDEFINED until a selected device reports V5 or
            // V6.
            onAddBleDialog.postValue(bleTypeInternal.value)
        }
    }

    private fun observeBleDevicesAndCheck(
        deviceId: Long
    ) {
        if (bluetoothPermissionRequired) {
            // Emits the id instead of loading, leaving the load to a later call of the public
            // observeBleDevices.
            onBluetoothPermissionRequired.postValue(deviceId)
        } else {
            observeBleDevices(deviceId)
        }
    }

    /**
     * Mapping to ItemBle runs before observeOn, so only delivery happens on the UI scheduler.
     * doFinally clears inProgress on success, error or disposal.
     */
    fun observeBleDevices(deviceId: Long) {
        add(
            ID_GET_BLE_DEVICES,
            deviceInteractor.getBonded(deviceId)
                .map { it.mapToView() }
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    SLog.v(TAG, "[getBleDevices] deviceId: %s", deviceId)
                }
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .subscribe(
                    {
                        SLog.v(TAG, "[getBleDevices] received: %s", it)
                        bleDevicesList.value = it
                    },
                    {
                        // On failure the previous list stays shown and only a log line is written.
                        SLog.e(TAG, "[getBleDevices] failed: %s", it)
                    }
                )
        )
    }

    /**
     * Blank or whitespace input becomes DeviceMacEmpty, the same as deactivate, while any other
     * text is wrapped as-is in DeviceMacImpl. Does nothing when no device is selected.
     */
    fun setAddress(address: String) {
        (lastState as? StateSelected)?.let { state ->
            setAddress(
                deviceId = state.device.id,
                address = address.takeIf(String::isNotBlank)?.let(::DeviceMacImpl) ?: DeviceMacEmpty
            )
        }
    }

    fun deactivate() {
        (lastState as? StateSelected)?.let { state ->
            setAddress(
                deviceId = state.device.id,
                address = DeviceMacEmpty
            )
        }
    }

    private fun setAddress(deviceId: Long, address: DeviceMac) {
        add(
            ID_SET_ADDRESS,
            deviceInteractor.setAddress(deviceId, address)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    SLog.v(TAG, "[setAddress] deviceId: %s, address: '%s'", deviceId, address)
                }
                .doOnSubscribe { inProgress.value = true }
                .doOnTerminate { inProgress.value = false }
                .doOnDispose { inProgress.value = false }
                .subscribe(
                    {
                        SLog.v(TAG, "[setAddress] completed[%s]", deviceId)
                        // Reloads the bonded list after the change, again going through the
                        // permission check.
                        observeBleDevicesAndCheck(deviceId)
                    },
                    {
                        SLog.e(TAG, "[setAddress] failed[%s]: %s", deviceId, it)
                    }
                )
        )
    }

    private fun List<Bonded>.mapToView(): List<ItemBle> {
        return this.map { event ->
            ItemBle(
                id = event.address.hashCode(),
                name = event.name,
                code = event.address,
                status = when (event.status) {
                    Bonded.Status.ACTIVATED -> ItemBle.Status.ACTIVATED
                    Bonded.Status.OCCUPIED -> ItemBle.Status.OCCUPIED
                    Bonded.Status.NONE -> ItemBle.Status.NONE
                }
            )
        }
    }

    fun onBleConnectionClick() {
        navigator.navigateToBleConnection()
    }

    fun onBlePermissionDenied() {
        navigator.navigateUp()
    }
}
