/*
 * Drives a device header: its name, a connection indicator, a status tooltip, and one-shot events
 * for an unpaired BLE link or mismatched serials. Each state emission is paired with the device's
 * saved BLE pair, or an empty pair, and then applied on uiScheduler. Applying a state computes the
 * connection status and caches deviceId and deviceStatus. The BLE actions and the status click
 * read those cached fields, so they take effect only after a selected state has been applied.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.app.feature.device.control.item.ItemConnectionStatus
import ru.bravania.app.feature.device.control.item.ItemDeviceBlePair
import ru.bravania.app.feature.device.control.item.ItemDeviceBlePairEmpty
import ru.bravania.app.feature.device.control.item.ItemDeviceBlePairImpl
import ru.bravania.app.feature.device.control.item.ItemDeviceSerials
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.model.StatusTypeMapper
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.data.model.DeviceBlePair
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.BleConnectionUnpaired
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceMacEmpty
import ru.bravania.sdk.device.domain.model.DeviceMacImpl
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline

class HeaderViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Both are cached by applyState from the latest state and become null again when no device is
     * selected.
     */
    private var deviceId: Long? = null
    private var deviceStatus: Status? = null

    private val nameInternal = MutableLiveData<String>()
    val name: LiveData<String> = nameInternal

    private val connectionInternal = MutableLiveData<ItemConnectionStatus>()
    val connection: LiveData<ItemConnectionStatus> = connectionInternal

    private val statusTooltipInternal = MutableLiveData<StatusType?>()
    val statusTooltip: LiveData<StatusType?> = statusTooltipInternal

    /**
     * Filled only when a serial mismatch is detected, and read back by onDeviceStatusClick.
     */
    private val deviceSerialsInternal = MutableLiveData<ItemDeviceSerials?>()
    val onBleUnpairedClick = SingleLiveEvent<StatusType>()
    val onSerialsNotMatch = SingleLiveEvent<ItemDeviceSerials>()

    init {
        nameInternal.value = ""
        connectionInternal.value = ItemConnectionStatus.NONE
        listenState()
    }

    private fun listenState() {
        // concatMapSingle keeps states in order: a state waits until the pair lookup for the one
        // before it has finished.
        val disposable = deviceInteractor.state
            .concatMapSingle { state ->
                when (state) {
                    is StateSelected -> getSavedBlePair(state.device.id)
                        .map { blePair -> state to blePair.mapToView() }
                        .onErrorReturn {
                            // A failed lookup counts as "no saved pair", so the state stream keeps
                            // running and isBleCorrect falls back to comparing serials only.
                            state to ItemDeviceBlePairEmpty
                        }
                    else -> Single.just(state to ItemDeviceBlePairEmpty)
                }
            }
            .observeOn(uiScheduler)
            .subscribe { (state, savedBlePair) -> applyState(state, savedBlePair) }
        add(ID_STATE, disposable)
    }

    private fun applyState(state: State, savedBlePair: ItemDeviceBlePair) {
        // Any state other than StateSelected yields an empty name and the NONE connection.
        val device = (state as? StateSelected)?.device
        val name = device?.name ?: ""
        val status = device?.status
        // An unpaired link gives BLE_UNPAIRED, and an established link gives BLE or
        // SERIALS_NOT_MATCH. With no BLE link, the result follows whether the status is offline or
        // online.
        val connection = when (status) {
            is StatusEstablished -> when (val connection = status.bleConnection) {
                is BleConnectionUnpaired -> ItemConnectionStatus.BLE_UNPAIRED
                is BleConnectionEstablished -> if (isBleCorrect(savedBlePair, device!!, connection)) {
                    ItemConnectionStatus.BLE
                } else {
                    // Keeps the device serial plus the serial and address reported by the link, so
                    // a later click can show them through onSerialsNotMatch.
                    deviceSerialsInternal.value = ItemDeviceSerials(device.serial, connection.serial, connection.address)
                    ItemConnectionStatus.SERIALS_NOT_MATCH
                }
                is BleConnectionNone -> when (status) {
                    is StatusOffline -> ItemConnectionStatus.OFFLINE
                    is StatusOnline -> ItemConnectionStatus.ONLINE
                }
            }
            else -> ItemConnectionStatus.NONE
        }

        deviceStatus = status
        deviceId = device?.id
        SLog.d(TAG, "[applyState] name: '%s', status: %s, connection: %s", name, status, connection)

        // Values are written only when they change, so repeated identical states don't notify
        // observers again.
        if (nameInternal.value != name) {
            nameInternal.value = name
        }
        if (connectionInternal.value != connection) {
            connectionInternal.value = connection
        }
    }

    /**
     * Only logs the outcome; errors still reach the caller, where onErrorReturn handles them.
     */
    private fun getSavedBlePair(deviceId: Long): Single<DeviceBlePair> = deviceInteractor.getBlePair(deviceId)
        .observeOn(uiScheduler)
        .doOnSuccess { pair -> SLog.v(TAG, "[getSavedBlePair] succeed: %s", pair) }
        .doOnError { e -> SLog.e(TAG, "[getSavedBlePair] failed: %s", e) }

    fun activateBleConnection() {
        SLog.v(TAG, "[activateBleConnection] deviceId: %s connection: %s  deviceStatus: %s", deviceId, connectionInternal.value, deviceStatus)
        // A null status returns at once. Only BLE_UNPAIRED goes on, and it also needs the cached
        // status to carry an unpaired link with an address and a known deviceId.
        when (connectionInternal.value ?: return) {
            ItemConnectionStatus.BLE_UNPAIRED -> {
                val connection = ((deviceStatus as? StatusEstablished)?.bleConnection as? BleConnectionUnpaired)
                connection?.address?.let { address ->
                    deviceId?.let { deviceId ->
                        SLog.v(TAG, "[activateBleConnection] activate device: %s to address: %s", deviceId, address)
                        // The address is first cleared and then set to the one the unpaired link
                        // reports. A blank reported address results in clearing it twice.
                        val disposable = deviceInteractor.setAddress(deviceId, DeviceMacEmpty)
                            .observeOn(uiScheduler)
                            .andThen(deviceInteractor.setAddress(deviceId, if (!address.isBlank()) DeviceMacImpl(address) else DeviceMacEmpty))
                            .subscribe { SLog.v(TAG, "[activateBleConnection] complete") }
                        add(ID_ACTIVATE_BLE, disposable)
                    }
                }
            }
            else -> SLog.w(TAG, "[activateBleConnection] invalid connection status: %s", connectionInternal.value)
        }
    }

    /**
     * Saving the pair as confirmed lets isBleCorrect accept later links at this address even when
     * the serials differ.
     */
    fun keepBleConnection(address: String) {
        deviceId?.let { deviceId ->
            val disposable = deviceInteractor.saveBlePair(DeviceBlePair(deviceId, address, true))
                .observeOn(uiScheduler)
                .subscribe {
                    // The indicator switches to BLE as soon as the save completes, without waiting
                    // for the next state emission.
                    connectionInternal.value = ItemConnectionStatus.BLE
                }
            add(ID_KEEP_BLE_CONNECTION, disposable)
        }
    }

    fun deactivateBleConnection() {
        SLog.v(TAG, "[deactivateBleConnection] deviceId: %s deviceStatus: %s", deviceId, deviceStatus)
        deviceId?.let { deviceId ->
            val disposable = deviceInteractor.setAddress(deviceId, DeviceMacEmpty)
                .observeOn(uiScheduler)
                .subscribe { SLog.v(TAG, "[deactivateBleConnection] complete") }
            add(2, disposable)
        }
    }

    /**
     * Acts as a toggle: if a tooltip is showing, the click hides it. Otherwise, unless the
     * connection is NONE, it either emits the stored serials or shows the mapped status.
     */
    fun onDeviceStatusClick() {
        val status = deviceStatus ?: return
        if (statusTooltip.value != null) {
            hideStatusTooltip()
        } else if (connection.value != ItemConnectionStatus.NONE) {
            // This local status shadows the cached Status; from here on it holds the mapped
            // StatusType.
            val status = when (connection.value) {
                ItemConnectionStatus.SERIALS_NOT_MATCH -> {
                    onSerialsNotMatch.value = deviceSerialsInternal.value
                    return
                }
                else -> StatusTypeMapper.mapToStatusType(status)
            }
            // A defined status whose BLE link is unpaired is sent as a one-shot event instead of a
            // tooltip.
            when ((status as? StatusType.Defined)?.bleConnected) {
                StatusType.BleStatus.UNPAIRED -> onBleUnpairedClick.postValue(status)
                else -> statusTooltipInternal.value = status
            }
        }
    }

    fun hideStatusTooltip() {
        statusTooltipInternal.value = null
    }
}

private const val TAG = "HeaderViewModel"
private const val EMPTY = ""

/**
 * Keys under which subscriptions are passed to the base class's add.
 */
private const val ID_STATE = 1
private const val ID_ACTIVATE_BLE = 2
private const val ID_KEEP_BLE_CONNECTION = 3

/**
 * A blank stored address counts as having no saved pair.
 */
private fun DeviceBlePair.mapToView(): ItemDeviceBlePair = when {
    address.isBlank() -> ItemDeviceBlePairEmpty
    else -> ItemDeviceBlePairImpl(deviceId, address, confirmed)
}

// A connection that reports a blank serial is never treated as correct.
private fun isBleCorrect(savedBlePair: ItemDeviceBlePair, device: Device, bleConnection: BleConnectionEstablished): Boolean {
    // With a saved pair, the addresses must match, and then either the serials match or the pair
    // is confirmed. For example, saved address A with confirmed false, link address A, link serial
    // X and device serial Y gives false; the same pair with confirmed true gives true. Without a
    // saved pair, only the serials are compared.
    val isCorrect = when(savedBlePair) {
        is ItemDeviceBlePairImpl -> (savedBlePair.address == bleConnection.address) && (device.serial == bleConnection.serial || savedBlePair.confirmed)
        is ItemDeviceBlePairEmpty -> device.serial == bleConnection.serial
    }
    return isCorrect && bleConnection.serial.isNotBlank()
}
