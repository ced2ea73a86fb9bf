package ru.bravania.sdk.common.bluetooth

import io.reactivex.Single

/**
 * Used when the app brings no Bluetooth support: there are no paired devices.
 */
object BluetoothManagerDummy : BluetoothManager {

    override fun getBondedDevices(): Single<List<BondedDevice>> = Single.just(emptyList())
}
