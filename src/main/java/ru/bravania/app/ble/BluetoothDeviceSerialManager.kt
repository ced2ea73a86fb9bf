/*
 * Contract for connecting to a device by address and restoring its BLE pairing.
 */
package ru.bravania.app.ble

import io.reactivex.Single

interface BluetoothDeviceSerialManager {
    fun connect(address: String): Single<String>
    fun recoverBlePairIfNeeded()
}
