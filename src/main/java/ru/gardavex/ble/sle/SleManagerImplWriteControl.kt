/*
 * Writes the bytes of a DataPacket to the application CONTROL characteristic of an
 * RxBleConnection; controlWriteRequest builds the writer for one packet and applies it at once,
 * and SleManagerImpl sends its control commands through it.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.SingleSource
import ru.gardavex.ble.sle.model.DataPacket
import ru.bravania.lib.ble.common.model.BleUuidExt

private class SleManagerImplWriteControl(private val packet: DataPacket) :
    (RxBleConnection) -> SingleSource<out ByteArray> {

    override fun invoke(connection: RxBleConnection): SingleSource<out ByteArray> =
        connection.writeCharacteristic(
            BleUuidExt.Service.Application.CONTROL,
            packet.data
        )
}

internal fun RxBleConnection.controlWriteRequest(packet: DataPacket): SingleSource<out ByteArray> =
    SleManagerImplWriteControl(packet)(this)
