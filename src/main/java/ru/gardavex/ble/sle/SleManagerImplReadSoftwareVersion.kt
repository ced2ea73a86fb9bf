/*
 * Reads the SOFTWARE characteristic under the Device service over the given connection and yields
 * the raw bytes as a single value for text parsing.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.SingleSource
import ru.bravania.lib.ble.common.model.BleUuidExt

internal object SleManagerImplReadSoftwareVersion : (RxBleConnection) -> SingleSource<ByteArray> {
    override fun invoke(connection: RxBleConnection) = connection.readCharacteristic(BleUuidExt.Service.Device.SOFTWARE)
}
