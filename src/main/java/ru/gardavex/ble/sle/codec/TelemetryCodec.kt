/*
 * Decodes a telemetry packet, whose first byte marks its type, into an SleTelemetry by reading
 * fixed fields from the bytes after that type byte. Callers can test a payload with isTelemetry
 * before calling decode, which checks the type again itself. Each field is read by a little-endian
 * helper that first checks the field lies within the body. Any failure during decoding is logged
 * and rethrown as SleDecodingException.
 */
package ru.gardavex.ble.sle.codec

import java.nio.ByteBuffer
import java.nio.ByteOrder

import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.Data
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleTelemetry
import ru.bravania.lib.log.SLog

object TelemetryCodec {

    private const val TAG = "TelemetryCodec"
    private const val TYPE_TELEMETRY: Byte = 33

    /**
     * Returns false for null or empty input instead of throwing, so it can be called on any
     * received payload.
     */
    fun isTelemetry(data: ByteArray?): Boolean {
        return data?.size?.let { size ->
            size != 0 && data[0] == TYPE_TELEMETRY
        } ?: false
    }

    @Throws(SleDecodingException::class)
    fun decode(packet: DataPacket): SleTelemetry = decode(packet.data)

    @Throws(SleDecodingException::class)
    fun decode(data: ByteArray): SleTelemetry {
        // Every error inside is caught below and wrapped, so callers only ever see
        // SleDecodingException. This includes an index error on an empty array and the
        // IllegalStateException thrown by check.
        try {
            val type: Byte = data[0]
            check(type == TYPE_TELEMETRY) { "[decode] packet has no SleTelemetry type: $type" }
            // Field offsets in Data are relative to this body, which starts after the type byte,
            // not to the original array.
            val body = data.copyOfRange(1, data.size)
            return SleTelemetry(
                tempEng = body.getByte(DIAG_DATA_TEMP_ENG),
                tempBoard = body.getByte(DIAG_DATA_TEMP_BOARD),
                vbat = body.getByte(DIAG_DATA_VBAT),
                gsmQuality = body.getByte(DIAG_DATA_GSM_QUALITY),
                accelerometer = body.getByte(DIAG_DATA_ACC_STATE),
                rpm = body.getUnsignedShort(DIAG_DATA_RPM),
                balance = body.getInteger(DIAG_DATA_BALANCE),
                timestamp = body.getInteger(DIAG_DATA_TIMESTAMP).toLong(),
            )
        } catch (t: Throwable) {
            SLog.e(TAG, "[decode] failed: %s", t)
            throw SleDecodingException("[TelemetryCodec.decode] failed: $t", t)
        }
    }

    private fun ByteArray.getByte(data: Data): Byte {
        check(contains(body = this, data = data)) { "body(${this.size}) does not contain $data" }
        return ByteBuffer.wrap(this, data.offset, data.length).order(ByteOrder.LITTLE_ENDIAN).get()
    }

    private fun ByteArray.getShort(data: Data): Short {
        check(contains(body = this, data = data)) { "body(${this.size}) does not contain $data" }
        return ByteBuffer.wrap(this, data.offset, data.length).order(ByteOrder.LITTLE_ENDIAN)
            .getShort()
    }

    /**
     * Masks off the sign, so a field with bytes 0xFF 0xFF reads as 65535 rather than -1, and bytes
     * 0x10 0x27 read as 10000.
     */
    private fun ByteArray.getUnsignedShort(data: Data): Int {
        check(contains(body = this, data = data)) { "body(${this.size}) does not contain $data" }
        return ByteBuffer.wrap(this, data.offset, data.length).order(ByteOrder.LITTLE_ENDIAN)
            .getShort().toInt().and(0xffff)
    }

    private fun ByteArray.getInteger(data: Data): Int {
        check(contains(body = this, data = data)) { "body(${this.size}) does not contain $data" }
        return ByteBuffer.wrap(this, data.offset, data.length).order(ByteOrder.LITTLE_ENDIAN)
            .getInt()
    }

    /**
     * A field fits only if its last byte is inside the body: offset 4 with length 4 needs at least
     * 8 bytes.
     */
    private fun contains(body: ByteArray, data: Data) = data.offset + data.length <= body.size
}
