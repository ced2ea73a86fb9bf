package ru.bravania.lib.ble.common

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.UUID
import ru.bravania.lib.ble.common.model.ConnectionStateChanged

/**
 * Access to the Bluetooth adapter, its broadcasts and profile proxies.
 */
interface BleManager {
    val bluetoothAdapter: BluetoothAdapter?
    val bluetoothLeScanner: BluetoothLeScanner?
    fun isBleSupported(): Boolean
    fun isBluetoothEnabled(): Boolean
    fun observeScanPossibility(): Flowable<Boolean>
    fun observeBluetoothEnabled(): Flowable<Boolean>
    fun getProfileProxy(listener: BluetoothProfile.ServiceListener, profile: Int): Boolean
    fun getProfileProxy(profile: Int): Single<BluetoothProfile>
    fun observeAdapterConnectionStateChanged(): Flowable<ConnectionStateChanged>
    fun observeProfileConnectionStateChanged(): Flowable<ConnectionStateChanged>
    fun fetchUuidsWithSdp(bleDevice: RxBleDevice, uuid: UUID): Flowable<UUID>
    fun fetchUuidsWithSdp(bleDevice: RxBleDevice): Single<Boolean>
    fun hasUuid(bleDevice: RxBleDevice, uuid: UUID): Single<Boolean>
}
