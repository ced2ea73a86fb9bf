package ru.bravania.lib.ble.wintec.bluetooth

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The phone's Bluetooth adapter as the Wintec manager needs it.
 */
internal interface BluetoothAdapter {
    /** Completes when Bluetooth is on; fails with BluetoothDisabledException otherwise. */
    fun ensureBluetoothEnabled(): Completable
    /** Completes when [address] is bonded; fails with BluetoothUnpairedException otherwise. */
    fun ensureBonded(address: String): Completable
    fun listenState(): Flowable<BluetoothStateChanged>
    fun getState(): Single<BluetoothState>
}

data class BluetoothStateChanged(val new: BluetoothState, val old: BluetoothState)
