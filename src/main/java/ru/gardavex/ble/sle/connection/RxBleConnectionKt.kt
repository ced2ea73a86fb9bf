package ru.gardavex.ble.sle.connection

import android.bluetooth.BluetoothGattCharacteristic

import com.polidea.rxandroidble2.RxBleConnection

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.UUID

import ru.bravania.lib.log.SLog

private const val TAG = "RxBleConnection"

/**
 * Set up notification channel for the characteristic with given [uuid].
 *
 * Uses notifications if the characteristic has the notify property, indications otherwise.
 */
fun RxBleConnection.setup(uuid: UUID): ObservableSource<Observable<ByteArray>> {
    return discoverServices()
        .flatMap { it.getCharacteristic(uuid) }
        .map {
            val property = it.properties
            // Notifications win when a characteristic has both notify and indicate.
            val hasNotificationProperty = (property and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
            hasNotificationProperty
        }
        .flatMapObservable {
            SLog.d(TAG, "[setup] has notification property = %s", it)
            when {
                // The channel is set up only after discovery finds the characteristic, so a
                // missing UUID fails before setup.
                it -> setupNotification(uuid)
                else -> setupIndication(uuid)
            }
        }
}
