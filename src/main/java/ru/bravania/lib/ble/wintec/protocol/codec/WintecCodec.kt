/*
 * Converts between raw packets and typed messages; failures surface as WintecDecodingException
 * subtypes or WintecEncodingException.
 */
package ru.bravania.lib.ble.wintec.protocol.codec

import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecDecodingException
import ru.bravania.lib.ble.wintec.protocol.codec.exception.WintecEncodingException
import ru.bravania.lib.ble.wintec.protocol.model.WintecPacket
import ru.bravania.lib.ble.wintec.protocol.model.WintecTyped

interface WintecCodec {
    @Throws(WintecDecodingException::class)
    fun decode(packet: WintecPacket): WintecTyped

    @Throws(WintecEncodingException::class)
    fun encode(typed: WintecTyped): WintecPacket
}
