/*
 * Maps a connection to the result of its setup extension for the CONTROL UUID, an ObservableSource
 * of byte-array Observables whose inner stream fits the identity and decode functions.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.ObservableSource
import ru.gardavex.ble.sle.connection.setup
import ru.bravania.lib.ble.common.model.BleUuidExt

internal object SleManagerImplListenControlSetup : (RxBleConnection) -> ObservableSource<Observable<ByteArray>> {
    override fun invoke(connection: RxBleConnection) = connection.setup(BleUuidExt.Service.Application.CONTROL)
}
