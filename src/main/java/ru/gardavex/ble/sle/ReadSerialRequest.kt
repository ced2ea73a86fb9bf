/*
 * Reads the manufacturer, model and serial characteristics from one connection and zips the three
 * results into an SleSerialImpl through ReadSerialParser.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function3
import ru.gardavex.ble.sle.model.SleSerialImpl
import ru.bravania.lib.ble.common.model.BleUuidExt

internal object ReadSerialRequest : (RxBleConnection) -> SingleSource<out SleSerialImpl> {

    override fun invoke(connection: RxBleConnection): SingleSource<SleSerialImpl> {
        // readCharacteristic returns a cold Single, so building these three does not start any
        // read until the zipped Single is subscribed.
        val manufacturerRead = connection.readCharacteristic(BleUuidExt.Service.Device.MANUFACTURER)
        val modelRead = connection.readCharacteristic(BleUuidExt.Service.Device.MODEL)
        val serialRead = connection.readCharacteristic(BleUuidExt.Service.Device.SERIAL)
        // zip emits only after all three reads succeed; if any read fails, the whole Single fails
        // with that error and no SleSerialImpl is built.
        return Single.zip(
            manufacturerRead, modelRead, serialRead,
            Function3 { manufacturer: ByteArray, model: ByteArray, serial: ByteArray ->
                ReadSerialParser.invoke(manufacturer, model, serial)
            }
        )
    }

}
