/*
 * Decoding step that turns raw control bytes into an SleControl by delegating to
 * ControlCodec.decode.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.codec.ControlCodec
import ru.gardavex.ble.sle.model.SleControl

internal object SleManagerImplListenControlDecode : (ByteArray) -> SleControl {
    override fun invoke(bytes: ByteArray) = ControlCodec.decode(bytes)
}
