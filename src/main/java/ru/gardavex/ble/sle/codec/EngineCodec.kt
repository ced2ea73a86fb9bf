/*
 * Turns a raw engine-status packet into an SleEngineStatus. isCurState recognises such a packet by
 * a first byte of 34. decode drops that byte and reads every field from the rest. Any failure is
 * logged and rethrown as SleDecodingException, so callers only have to handle that one exception
 * type.
 */
package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleEngineStatus
import ru.bravania.lib.log.SLog

object EngineCodec {

    fun isCurState(data: ByteArray?): Boolean = data != null && data.isNotEmpty() && data[0] == 34.toByte()

    fun decode(packet: DataPacket): SleEngineStatus = decode(packet.data)

    fun decode(data: ByteArray): SleEngineStatus {
        return try {
            // First byte is the packet type, the rest is the body
            val rawData = data.copyOfRange(1, data.size)
            SleEngineStatus(
                engineState = DIAG_DATA_ENG_STATE.toByte(rawData),
                webastoState = DIAG_DATA_WEBASTO_STATE.toByte(rawData),
                tempEng = DIAG_DATA_TEMP_ENG.toByte(rawData),
                rpm = DIAG_DATA_RPM.toShort(rawData),
                autostartTimer = DIAG_DATA_ENG_TIME_REMAIN.toShort(rawData),
                autostartReason = DIAG_DATA_AUTORUN_REASON.toByte(rawData),
                webastoTimer = runCatching { DIAG_DATA_WEBASTO_TIME_REMAIN.toShort(rawData) }.getOrDefault(0),
                isWebastoSupported = runCatching { DIAG_DATA_WEBASTO_PERMIT.toByte(rawData) == 1.toByte() }.getOrDefault(
                    false
                ),
                timestamp = DIAG_DATA_TIMESTAMP.toInt(rawData).toLong()
            )
        } catch (throwable: Throwable) {
            SLog.e("EngineCodec", "[decode] failed: %s", throwable)
            throw SleDecodingException("[EngineCodec.decode] failed: $throwable", throwable)
        }
    }
}
