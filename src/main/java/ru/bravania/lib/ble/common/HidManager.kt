package ru.bravania.lib.ble.common

import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.lib.ble.common.model.ConnectionState
import ru.bravania.lib.ble.common.model.ConnectionStateChanged

/**
 * Connection of a device over the HID (input device) profile.
 */
interface HidManager {
    fun observeConnectionState(device: RxBleDevice): Flowable<ConnectionStateChanged>
    fun isHid(device: RxBleDevice): Single<Boolean>
    fun connectHidProfile(device: RxBleDevice): Single<Boolean>
    fun connectHidProfile(device: RxBleDevice, delay: Long): Single<Boolean>
    fun disconnectHidProfile(device: RxBleDevice): Single<Boolean>
    fun getHidConnectionState(device: RxBleDevice): Single<ConnectionState>
}
