package ru.bravania.lib.ble.wintec.exception

/** Bluetooth is off (or still turning on). */
object BluetoothDisabledException : IllegalStateException("Bluetooth is disabled")

/** There is no connection to the unit. */
object BluetoothDisconnectedException : IllegalStateException("Bluetooth is disconnected")

/** The unit at [address] is not bonded. */
class BluetoothUnpairedException(val address: String) : IllegalStateException("Device is not paired: $address")

/** The phone has no usable BLE adapter. */
class BluetoothUnsupportedException(message: String) : IllegalStateException(message)

/** Another unit, at [address], is connected already. */
class BluetoothAlreadyConnectedException(val address: String) :
    IllegalStateException("Already connected to $address")
