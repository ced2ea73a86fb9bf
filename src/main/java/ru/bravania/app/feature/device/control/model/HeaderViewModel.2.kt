package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemDeviceBlePair
import ru.bravania.app.feature.device.control.item.ItemDeviceBlePairEmpty
import ru.bravania.app.feature.device.control.item.ItemDeviceBlePairImpl
import ru.bravania.sdk.device.data.model.DeviceBlePair
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device

private const val TAG = "HeaderViewModel"
private const val EMPTY = ""

private const val ID_STATE = 1
private const val ID_ACTIVATE_BLE = 2
private const val ID_KEEP_BLE_CONNECTION = 3

/**
 * A blank address means no saved pair, so isBleCorrect falls back to comparing serials only.
 */
private fun DeviceBlePair.mapToView(): ItemDeviceBlePair = when {
    address.isBlank() -> ItemDeviceBlePairEmpty
    else -> ItemDeviceBlePairImpl(deviceId, address, confirmed)
}

// A connection that reports a blank serial is never treated as correct.
private fun isBleCorrect(savedBlePair: ItemDeviceBlePair, device: Device, bleConnection: BleConnectionEstablished): Boolean {
    // With a saved pair the addresses must match, and then either the serials match or the pair is
    // confirmed. With no saved pair only the serial decides.
    val isCorrect = when(savedBlePair) {
        is ItemDeviceBlePairImpl -> (savedBlePair.address == bleConnection.address) && (device.serial == bleConnection.serial || savedBlePair.confirmed)
        is ItemDeviceBlePairEmpty -> device.serial == bleConnection.serial
    }
    return isCorrect && bleConnection.serial.isNotBlank()
}
