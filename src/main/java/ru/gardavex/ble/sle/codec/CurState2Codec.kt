/*
 * Decodes a packet whose first byte is 42 into SleDeviceState. The type byte is dropped, two state
 * bytes are taken raw and the reed byte is split into eight ReedFlags booleans. A timestamp and a
 * remaining timer are read when present, and any other failure is rethrown as
 * SleDecodingException.
 */
package ru.gardavex.ble.sle.codec

import java.util.BitSet
import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.ReedFlags
import ru.gardavex.ble.sle.model.SleDeviceState
import ru.bravania.lib.log.SLog

object CurState2Codec {

    /**
     * Only presence and the first byte are checked, never the length.
     */
    fun isCurState2(data: ByteArray?) =
        data != null && data.isNotEmpty() && data[0] == 42.toByte()

    /**
     * Превращаем [DataPacket] в [SleDeviceState] или [SleDecodingException].
     *
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(packet: DataPacket): SleDeviceState = decode(packet.data)

    /**
     * По сырым данным в бинарном представлении получить [SleDeviceState] или [SleDecodingException]
     * в случае неудачи.
     *
     * @param data сырые данные.
     * @return [SleDeviceState]
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(data: ByteArray): SleDeviceState {
        return try {
            val type = data[0]
            // Field offsets count from the byte after the type, and DIAG_DATA_TIMESTAMP is the
            // same Data(10, 4) that CurStateCodec reads.
            val curState2Data = data.copyOfRange(1, data.size)

            val sensStatus =
                DIAG_DATA_SENSORS_2.toByte(curState2Data)
            val perimInput =
                DIAG_DATA_PERIM_2.toByte(curState2Data)
            val reedInput =
                parseFlag(DIAG_DATA_REED_FLAGS.toBitSet(curState2Data))
            // A missing or unreadable timestamp becomes 0, and the timer below falls back to 0 the
            // same way, so a short packet still decodes with those defaults.
            val timestamp = runCatching {
                DIAG_DATA_TIMESTAMP.toInt(curState2Data)
            }.getOrNull() ?: 0
            val videoRegTimeRemain = runCatching {
                DIAG_DATA_VIDEO_REG_TIME_REMAIN.toShort(curState2Data)
            }.getOrNull() ?: 0.toShort()

            SleDeviceState(
                sensStatus = sensStatus,
                perimInput = perimInput,
                reedInput = reedInput,
                timestamp = timestamp,
                videoRegTimer = videoRegTimeRemain
            )
        } catch (t: Throwable) {
            SLog.e("CurState2Codec", "[decode] failed: %s", t)
            throw SleDecodingException(
                "[CurState2Codec.decode] failed",
                t
            )
        }
    }

    /**
     * ReedFlags fields follow BitSet bits 0 to 7 in declaration order. A set with only bits 0 and
     * 1 yields isOnline and isBroken true and all other flags false.
     */
    private fun parseFlag(flag: BitSet): ReedFlags {
        return ReedFlags(
            isOnline = flag.get(0),
            isBroken = flag.get(1),
            isRestored = flag.get(2),
            isBrokenInArm = flag.get(3),
            isMoveBroken = flag.get(4),
            isMoveRestored = flag.get(5),
            isMoveBrokenInArm = flag.get(6),
            isLostInArm = flag.get(7)
        )
    }
}
