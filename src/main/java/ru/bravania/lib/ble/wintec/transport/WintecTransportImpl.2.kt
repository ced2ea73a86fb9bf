package ru.bravania.lib.ble.wintec.transport

import android.bluetooth.BluetoothProfile
import java.util.UUID

import ru.bravania.lib.ble.wintec.transport.BleUuid.Service
import ru.bravania.lib.ble.wintec.transport.model.Field
import ru.bravania.lib.ble.wintec.transport.model.Field.CarAlarm
import ru.bravania.lib.ble.wintec.transport.model.Field.Device
import ru.bravania.lib.ble.wintec.transport.model.Field.TxPower

/**
 * No else branch: as an expression this when must cover every Field, so a new one fails to compile
 * until mapped here, and mapToField below needs the reverse entry.
 */
private fun Field.mapToUuid() = when (this) {
    TxPower.Level -> Service.TxPower.LEVEL
    Device.Name -> Service.Device.NAME
    Device.Manufacturer -> Service.Device.MANUFACTURER
    Device.Model -> Service.Device.MODEL
    Device.Serial -> Service.Device.SERIAL
    Device.Hardware -> Service.Device.HARDWARE
    Device.Firmware -> Service.Device.FIRMWARE
    Device.Software -> Service.Device.SOFTWARE
    CarAlarm.Incoming -> Service.InOut.IN
    CarAlarm.Outgoing -> Service.InOut.OUT
}

/**
 * Inverse of mapToUuid; any UUID not listed throws IllegalStateException through error().
 */
private fun UUID.mapToField(): Field = when (this) {
    Service.TxPower.LEVEL -> TxPower.Level
    Service.Device.NAME -> Device.Name
    Service.Device.MANUFACTURER -> Device.Manufacturer
    Service.Device.MODEL -> Device.Model
    Service.Device.SERIAL -> Device.Serial
    Service.Device.HARDWARE -> Device.Hardware
    Service.Device.FIRMWARE -> Device.Firmware
    Service.Device.SOFTWARE -> Device.Software
    Service.InOut.IN -> CarAlarm.Incoming
    Service.InOut.OUT -> CarAlarm.Outgoing
    else -> error("unexpected uuid: $this")
}

private const val TAG = "WintecTransport"

/**
 * Unknown states keep the raw number, e.g. 7 gives "STATE_UNKNOWN(7)".
 */
private fun Int.nameOf(): String = when (this) {
    BluetoothProfile.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
    BluetoothProfile.STATE_CONNECTING -> "STATE_CONNECTING"
    BluetoothProfile.STATE_CONNECTED -> "STATE_CONNECTED"
    BluetoothProfile.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
    else -> "STATE_UNKNOWN($this)"
}
