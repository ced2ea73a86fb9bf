/*
 * Keeps one Bluetooth LE GATT connection to a device, turns Field values into characteristic UUIDs
 * for reads and writes, and sends results back to registered listeners as RawPacket or RSSI
 * events. The connect call checks the device's HID profile state, opens GATT, and then hands
 * control to BleGattCallback. The callback discovers services, caches characteristics by UUID,
 * enables notifications on the IN characteristic, and only then reports the device as connected.
 * read, write and readRssi depend on that cache, and most of their results arrive later through
 * the callback. Almost every failure path calls disconnect, which clears the cache and the handle,
 * resets connectionState and notifies listeners.
 */
package ru.bravania.lib.ble.wintec.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.UUID
import ru.bravania.lib.ble.wintec.transport.ext.*
import ru.bravania.lib.ble.wintec.transport.model.Field
import ru.bravania.lib.ble.wintec.transport.model.RawPacket
import ru.bravania.lib.log.SLog
import ru.bravania.lib.ble.wintec.transport.BleUuid.Service
import ru.bravania.lib.ble.wintec.transport.model.Field.CarAlarm
import ru.bravania.lib.ble.wintec.transport.model.Field.Device
import ru.bravania.lib.ble.wintec.transport.model.Field.TxPower

private const val TAG = "WintecTransport"

internal class WintecTransportImpl(
    private val context: Context,
) : WintecTransport {

    /**
     * Filled in onServicesDiscovered and emptied in disconnect. Until discovery finishes, every
     * lookup misses, so the read, write and notification helpers return null.
     */
    private val gattCharacteristics: HashMap<UUID, BluetoothGattCharacteristic> = hashMapOf()
    /**
     * Resolved on first use. When it is null, connect does nothing at all: no connection is
     * attempted and no listener is told.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy { context.bluetoothAdapter }
    /**
     * Because this is a set, registering the same listener twice leaves one entry, and addListener
     * then returns false.
     */
    private val listeners: MutableSet<WintecTransport.Listener> = mutableSetOf()
    private var gatt: BluetoothGatt? = null
    /**
     * Changed only by the callback after a GATT_SUCCESS status, and reset to STATE_DISCONNECTED by
     * disconnect. connect accepts a new attempt only while it holds STATE_DISCONNECTED.
     */
    private var connectionState = BluetoothProfile.STATE_DISCONNECTED
    /**
     * Yields null when there is no handle or when reading the address throws. disconnect relies on
     * this, because a null address means listeners are not notified.
     */
    private val gattAddress: String?
        get() = try {
            gatt?.address
        } catch (t: Throwable) {
            null.also { SLog.e(TAG, "[gattAddress] failed: %s", t) }
        }

    override fun addListener(listener: WintecTransport.Listener): Boolean {
        return listeners.add(listener)
    }

    override fun removeListener(listener: WintecTransport.Listener): Boolean {
        return listeners.remove(listener)
    }

    override fun connect(address: String) {
        try {
            SLog.d(TAG, "[connect] address: %s", address)
            bluetoothAdapter?.let { adapter ->
                adapter.hidProfile { profile ->
                    SLog.d(TAG, "[connect] profile: %s", profile)
                    // A connect call made while a connection is in progress or established is not
                    // ignored. It tears down the current connection through the else branch.
                    if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                        getRemoteDevice(address)?.let { device ->
                            val state = profile.getConnectionState(device)
                            // autoConnect is true whenever the HID profile does not report the
                            // device as connected. For example, STATE_CONNECTING gives true, and
                            // gatt.connect(device) below is then also invoked.
                            val autoConnect = state != BluetoothProfile.STATE_CONNECTED

                            SLog.d(
                                TAG,
                                "[connect] trying to create a new connection(%s); autoConnect: %s",
                                address,
                                autoConnect,
                            )
                            // Any earlier handle goes to release() before the field is
                            // overwritten, so the old handle is not dropped unreleased.
                            gatt?.release()
                            // Each attempt gets a fresh inner callback that reads and writes this
                            // instance's connectionState, cache and listeners.
                            gatt = device.connectGatt(context, autoConnect, BleGattCallback())

                            if (state != BluetoothProfile.STATE_CONNECTED) {
                                SLog.w(TAG, "[connect] restore hid connection")
                                gatt?.connect(device)
                            }
                        } ?: SLog.e(TAG, "[connect] device not found(%s). Unable to connect.", address)
                    } else {
                        SLog.w(TAG, "[connect] rejected; state: %s", connectionState.nameOf())
                        disconnect()
                    }
                }
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[connect] failed: %s", t)
            disconnect()
        }
    }

    override fun disconnect() {
        // The address is captured before gatt is cleared, because gattAddress reads gatt. A
        // repeated call after gatt is null finds no address and notifies nobody.
        val address = gattAddress

        try {
            SLog.d(TAG, "[disconnect] address: %s", address)
            gattCharacteristics.clear()
            gatt?.release()
            gatt = null
        } catch (t: Throwable) {
            SLog.e(TAG, "[disconnect] failed: %s", t)
        } finally {
            connectionState = BluetoothProfile.STATE_DISCONNECTED
            address?.let { listeners.onDisconnected(address = it) }
        }
    }

    /**
     * Returns false when the field is not WriteOnly, when there is no handle, when the UUID is not
     * cached, or when an exception occurs. True only means BluetoothGatt accepted the write
     * request; the outcome is not reported here.
     */
    override fun write(packet: RawPacket): Boolean {
        var isWritten = false

        try {
            SLog.i(TAG, "--> %s", packet.bytes)

            if (packet.field is Field.WriteOnly) {
                gatt?.let {
                    it.writeCharacteristic(
                        uuid = packet.field.mapToUuid(),
                        data = packet.bytes,
                    )
                        ?.let { written ->
                            isWritten = written
                        }
                }
            } else {
                SLog.w(TAG, "[write] rejected (field is not WriteOnly): %s", packet.field)
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[write] failed: %s", t)
            disconnect()
        }

        return isWritten
    }

    /**
     * Only starts a read. The value itself reaches listeners through onCharacteristicRead as a
     * RawPacket, so a true return says nothing about the data.
     */
    override fun read(field: Field): Boolean {
        var isRead = false

        try {
            if (field is Field.ReadOnly) {
                gatt?.let {
                    it.readCharacteristic(field.mapToUuid())
                        ?.let { read ->
                            isRead = read
                        }
                }
            } else {
                SLog.w(TAG, "[read] rejected (field is not ReadOnly): %s", field)
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[read] failed: %s", t)
            disconnect()
        }

        return isRead
    }

    /**
     * The signal strength is delivered later through onReadRemoteRssi. A failed status there
     * disconnects.
     */
    override fun readRssi(): Boolean {
        var isRead = false

        try {
            gatt?.let {
                isRead = it.readRemoteRssi()
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[readRssi] failed: %s", t)
            disconnect()
        }

        return isRead
    }

    /**
     * Overload keyed by UUID. It returns null when the characteristic is not cached, which is
     * distinct from false returned by the platform call.
     */
    private fun BluetoothGatt.readCharacteristic(uuid: UUID): Boolean? {
        return gattCharacteristics[uuid]
            ?.let { readCharacteristic(it) }
    }

    private fun BluetoothGatt.writeCharacteristic(uuid: UUID, data: ByteArray): Boolean? {
        return gattCharacteristics[uuid]?.let {
            // The cached characteristic object itself receives the bytes before the write is
            // queued.
            it.value = data
            writeCharacteristic(it)
        }
    }

    /**
     * Returns the result of writeDescriptor, or null when the UUID is not cached. Completion of
     * that descriptor write is handled in onDescriptorWrite, which reports the connection.
     */
    private fun BluetoothGatt.setCharacteristicNotification(
        uuid: UUID,
        enabled: Boolean,
    ): Boolean? {
        return gattCharacteristics[uuid]?.let { characteristic ->
            setCharacteristicNotification(characteristic, enabled)
            characteristic.configurationDescriptor.let { cccd ->
                cccd.setNotificationEnabled(enabled)
                writeDescriptor(cccd)
            }
        }
    }

    private fun isCharacteristicNotificationEnabled(uuid: UUID): Boolean {
        // An uncached UUID counts as notifications disabled.
        return gattCharacteristics[uuid]?.isNotificationEnabled ?: false
    }

    /**
     * Runs block with the adapter as receiver once getHidProfile supplies a profile. The failure
     * lambda logs the error and disconnects.
     */
    private fun BluetoothAdapter.hidProfile(
        block: BluetoothAdapter.(BluetoothProfile) -> Unit,
    ) {
        getHidProfile(
            context,
            { block(it) },
            {
                SLog.e(TAG, "[hidProfile] failed: %s", it)
                disconnect()
            },
        )
    }

    @SuppressLint("MissingPermission")
    private inner class BleGattCallback : BluetoothGattCallback() {
        override fun onConnectionStateChange(
            gatt: BluetoothGatt?,
            status: Int,
            newState: Int,
        ) {
            try {
                SLog.d(
                    TAG,
                    "[onConnectionStateChange] status: 0x%02X, newState: %s",
                    status,
                    newState.nameOf(),
                )

                // connectionState changes only on success. Any other status tears down the
                // connection, whatever newState says.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connectionState = newState

                    when (newState) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            SLog.d(TAG, "[onConnectionStateChange] Connected to GATT server.")
                            // Discovery is cancelled before service discovery starts.
                            bluetoothAdapter?.cancelDiscovery()

                            // Attempts to discover services after successful connection.
                            val start = gatt?.discoverServices()
                            SLog.d(
                                TAG,
                                "[onConnectionStateChange] Attempting to start service discover: %s",
                                start,
                            )
                        }

                        BluetoothProfile.STATE_DISCONNECTED -> {
                            SLog.d(TAG, "[onConnectionStateChange] Disconnected from GATT server.")
                            // Routing a clean disconnect through disconnect() clears the cache and
                            // tells listeners.
                            disconnect()
                        }
                    }
                } else {
                    SLog.w(
                        TAG,
                        "[onConnectionStateChange] status is not GATT_SUCCESS: 0x%02X",
                        status,
                    )
                    disconnect()
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onConnectionStateChange] failed: %s", t)
            }
        }

        override fun onServicesDiscovered(
            gatt: BluetoothGatt?,
            status: Int,
        ) {
            try {
                SLog.d(TAG, "[onServicesDiscovered] status: 0x%02X", status)

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // The lambda parameter shadows the field of the same name, so the outer
                    // instance is qualified explicitly when storing into the cache.
                    gatt?.characteristics?.let { gattCharacteristics ->
                        this@WintecTransportImpl.gattCharacteristics.putAll(
                            pairs = gattCharacteristics.map { it.uuid to it }
                        )
                    }

                    // The state is checked again because the link may have dropped between
                    // starting discovery and this callback.
                    when (connectionState) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            // Setup receive data flow
                            if (isCharacteristicNotificationEnabled(BleUuid.Service.InOut.IN)) {
                                gatt?.address?.let { address ->
                                    listeners.onConnected(address = address)
                                }

                                SLog.d(TAG, "[onServicesDiscovered] Notification already enabled")
                            } else {
                                val enabled = gatt?.setCharacteristicNotification(BleUuid.Service.InOut.IN, true)
                                SLog.d(TAG, "[onServicesDiscovered] enable Notification")
                                // The check covers both null (the IN characteristic was not
                                // cached) and false (the descriptor write could not be started).
                                if (enabled != true) {
                                    SLog.w(TAG, "[onServicesDiscovered] enable Notification failed: %s", enabled)
                                    disconnect()
                                }
                            }
                        }

                        else -> {
                            SLog.w(TAG, "[onServicesDiscovered] device disconnected")
                            disconnect()
                        }
                    }
                } else {
                    SLog.d(
                        TAG,
                        "[onServicesDiscovered] status is not GATT_SUCCESS: 0x%02X",
                        status,
                    )
                    disconnect()
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onServicesDiscovered] failed: %s", t)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            try {
                SLog.d(
                    TAG,
                    "[onCharacteristicRead] characteristic: %s, status: 0x%02X",
                    characteristic.uuid,
                    status,
                )

                // A successful read becomes a RawPacket tagged with the Field mapped back from the
                // UUID.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    val bytes = characteristic.value

                    SLog.i(TAG, "<-- %s", bytes)

                    gatt?.address?.let { address ->
                        listeners.onReceive(
                            address = address,
                            rawPacket = RawPacket(
                                field = characteristic.uuid.mapToField(),
                                bytes = bytes,
                            )
                        )
                    }
                } else {
                    SLog.w(
                        TAG,
                        "[onCharacteristicRead] status is not GATT_SUCCESS: 0x%02X",
                        status,
                    )
                    disconnect()
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onCharacteristicRead] failed: %s", t)
                disconnect()
            }
        }

        /**
         * Carries notification data from the IN characteristic. Unlike the read path, an exception
         * here is only logged and the connection stays up.
         */
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic,
        ) {
            try {
                SLog.d(TAG, "[onCharacteristicChanged] characteristic: %s", characteristic.uuid)

                val bytes = characteristic.value

                SLog.i(TAG, "<-- %s", bytes)

                gatt?.address?.let { address ->
                    listeners.onReceive(
                        address = address,
                        rawPacket = RawPacket(
                            field = characteristic.uuid.mapToField(),
                            bytes = bytes,
                        ),
                    )
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onCharacteristicChanged] failed: %s", t)
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor,
            status: Int,
        ) {
            try {
                SLog.d(TAG, "[onDescriptorWrite] status: 0x%02X", status)

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    when {
                        // A successful write of the CCC descriptor while still connected is the
                        // final step before listeners learn of the connection.
                        BleUuid.Descriptor.CLIENT_CHARACTERISTIC_CONFIGURATION == descriptor.uuid -> {
                            when (connectionState) {
                                BluetoothProfile.STATE_CONNECTED -> {
                                    SLog.i(TAG, "[onDescriptorWrite] Notification enabled")

                                    gatt?.address?.let { address ->
                                        listeners.onConnected(address = address)
                                    }
                                }

                                else -> {
                                    SLog.w(TAG, "[onDescriptorWrite] device disconnected")
                                    disconnect()
                                }
                            }
                        }

                        else -> {
                            // Only CCC descriptor writes are expected here. A successful write to
                            // any other descriptor drops the connection.
                            SLog.w(TAG, "[onDescriptorWrite] not CCC descriptor: %s", descriptor.uuid)
                            disconnect()
                        }
                    }
                } else {
                    SLog.w(
                        TAG,
                        "[onDescriptorWrite] status is not GATT_SUCCESS: 0x%02X",
                        status,
                    )
                    disconnect()
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onDescriptorWrite] failed: %s", t)
            }
        }

        /**
         * Listeners are told only on GATT_SUCCESS, and a failed RSSI read disconnects.
         */
        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            try {
                SLog.d(TAG, "[onReadRemoteRssi] rssi: %s, status: 0x%02X", rssi, status)

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatt?.address?.let { address ->
                        listeners.onRssiRead(address = address, rssi = rssi)
                    }
                } else {
                    SLog.w(
                        TAG,
                        "[onReadRemoteRssi] status is not GATT_SUCCESS: 0x%02X",
                        status,
                    )
                    disconnect()
                }
            } catch (t: Throwable) {
                SLog.e(TAG, "[onReadRemoteRssi] failed: %s", t)
            }
        }
    }
}

/**
 * Has no else branch, so the when must list every Field subtype. A new subtype will not compile
 * until it is mapped here and in mapToField.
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
 * Inverse of mapToUuid, and the two must be changed together. Any other UUID throws
 * IllegalStateException through error().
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


/**
 * Used only for log text. A value outside the four constants is shown raw, for example 7 becomes
 * "STATE_UNKNOWN(7)".
 */
private fun Int.nameOf(): String = when (this) {
    BluetoothProfile.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
    BluetoothProfile.STATE_CONNECTING -> "STATE_CONNECTING"
    BluetoothProfile.STATE_CONNECTED -> "STATE_CONNECTED"
    BluetoothProfile.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
    else -> "STATE_UNKNOWN($this)"
}
