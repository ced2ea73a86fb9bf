/*
 * Starts notification setup on the application STATUS characteristic of a connection through the
 * setup extension; each emission is an Observable of raw byte arrays.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.ObservableSource
import ru.gardavex.ble.sle.connection.setup
import ru.bravania.lib.ble.common.model.BleUuidExt

internal object ListenStatusSetup : (RxBleConnection) -> ObservableSource<Observable<ByteArray>> {

    override fun invoke(connection: RxBleConnection) = connection.setup(BleUuidExt.Service.Application.STATUS)

}
