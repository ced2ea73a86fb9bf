/*
 * Lists devices paired with the phone; BluetoothManagerDummy always emits an empty list.
 */
package ru.bravania.sdk.common.bluetooth

import io.reactivex.Single

interface BluetoothManager {

    fun getBondedDevices(): Single<List<BondedDevice>>
}
