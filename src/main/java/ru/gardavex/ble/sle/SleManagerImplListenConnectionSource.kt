/*
 * Maps an RxBleDevice to its stream of connection-state changes from
 * observeConnectionStateChanges(), returned as an ObservableSource, the shape a flatMap-style
 * operator takes.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.ObservableSource

internal object SleManagerImplListenConnectionSource : (RxBleDevice) -> ObservableSource<RxBleConnection.RxBleConnectionState> {
    override fun invoke(device: RxBleDevice) = device.observeConnectionStateChanges()
}
