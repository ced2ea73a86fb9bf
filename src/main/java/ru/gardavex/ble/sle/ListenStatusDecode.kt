/*
 * Decodes one raw status notification into an SleModel through StatusCodec.decode.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.codec.StatusCodec
import ru.gardavex.ble.sle.model.SleModel

internal object ListenStatusDecode : (ByteArray) -> SleModel {

    override fun invoke(bytes: ByteArray) = StatusCodec.decode(bytes)

}
