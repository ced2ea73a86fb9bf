/*
 * No-op implementation: connect always emits an error carrying a plain Exception, and
 * recoverBlePairIfNeeded does nothing.
 */
package ru.bravania.app.ble

import io.reactivex.Single

object BluetoothDeviceSerialManagerDummy : BluetoothDeviceSerialManager {

    override fun connect(address: String): Single<String> {
        return Single.error(Exception())
    }

    override fun recoverBlePairIfNeeded() = Unit
}
