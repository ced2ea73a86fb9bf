/*
 * Converts between SleMode values and the one-byte mode code, and decodes a 4-byte status packet
 * into a mode. decode checks the length, the 0xF0 type byte and a zero second byte. It then hands
 * the mode byte and the persistence flag to create.
 */
package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleMode
import ru.gardavex.ble.sle.model.SleModeGreen
import ru.gardavex.ble.sle.model.SleModeGrey
import ru.gardavex.ble.sle.model.SleModeRed
import ru.gardavex.ble.sle.model.SleModeYellow
import ru.gardavex.ble.sle.model.SleStatus
import ru.bravania.lib.log.SLog

object ModeCodec {

    fun isMode(data: ByteArray?) = data != null && data.isNotEmpty() && data[0] == 0xF0.toByte()

    /**
     * The codes are 1 for green, 2 for red and 3 for yellow; grey has no code, and encoding it
     * throws IllegalStateException.
     */
    fun encodeToByte(mode: SleMode): Byte {
        val value: Int = when (mode) {
            is SleModeGreen -> 1
            is SleModeRed -> 2
            is SleModeYellow -> 3
            is SleModeGrey -> error("unexpected mode: $mode")
        }
        return value.toByte()
    }

    fun decode(packet: DataPacket): SleStatus = decode(packet.data)

    fun decode(packet: ByteArray): SleStatus {
        if (packet.size != 4) {
            throw SleDecodingException("Common status packet len must be equal to 4, but was ${packet.size}")
        }
        if (packet[0] != 0xF0.toByte()) {
            throw SleDecodingException("Wrong packet type: ${packet[0]}")
        }
        if (packet[1] != 0.toByte()) {
            throw SleDecodingException("No magic detected: ${packet[1]}")
        }
        // Only a last byte of exactly 1 marks the mode persistable: F0 00 02 01 gives
        // SleModeRed(true), while F0 00 02 05 gives SleModeRed(false).
        return create(mode = packet[2], persistable = packet[3] == 1.toByte())
    }

    private fun create(mode: Byte, persistable: Boolean): SleMode {
        return when (mode) {
            1.toByte() -> SleModeGreen(persistable)
            2.toByte() -> SleModeRed(persistable)
            3.toByte() -> SleModeYellow(persistable)
            else -> SleModeGrey(persistable).apply {
                SLog.e("ModeCodec", "[create] unexpected mode: %s", mode)
            }
        }
    }
}
