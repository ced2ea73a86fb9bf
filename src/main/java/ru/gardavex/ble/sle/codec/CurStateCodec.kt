package ru.gardavex.ble.sle.codec

import java.util.BitSet
import ru.gardavex.ble.sle.codec.exception.SleDecodingException
import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.ExtDevices
import ru.gardavex.ble.sle.model.ExtDevicesEmpty
import ru.gardavex.ble.sle.model.ExtDevicesState
import ru.gardavex.ble.sle.model.Flag
import ru.gardavex.ble.sle.model.Perim
import ru.gardavex.ble.sle.model.Sensors
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.bravania.lib.log.SLog

object CurStateCodec {

    /**
     * This is true only for a non-empty array whose first byte is 32. Null and empty input give
     * false.
     */
    fun isCurState(data: ByteArray?) =
        data != null && data.isNotEmpty() && data[0] == 32.toByte()

    /**
     * Превращаем [DataPacket] в [SleDeviceStatus] или [SleDecodingException].
     *
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(packet: DataPacket): SleDeviceStatus = decode(packet.data)

    /**
     * По сырым данным в бинарном представлении получить [SleDeviceStatus] или [SleDecodingException]
     * в случае неудачи.
     *
     * @param data сырые данные.
     * @return [SleDeviceStatus]
     * @throws SleDecodingException
     */
    @Throws(SleDecodingException::class)
    fun decode(data: ByteArray): SleDeviceStatus {
        return try {
            val dataIsCurState = data[0]
            // The first byte is dropped. All DIAG_DATA offsets are applied to the bytes after it.
            val curStateData = data.copyOfRange(1, data.size)

            // Every field up to the timestamp is required, and a failure on any of them fails the
            // decode.
            val sensors =
                parseSensors(DIAG_DATA_SENSORS.toBitSet(curStateData))
            val perim =
                parsePerim(DIAG_DATA_PERIM.toBitSet(curStateData))
            val flag =
                parseFlag(DIAG_DATA_FLAG.toBitSet(curStateData))
            val guardState =
                DIAG_DATA_GUARD_STATE.toByte(curStateData)
            val engState =
                DIAG_DATA_ENG_STATE.toByte(curStateData)
            val webastoState =
                DIAG_DATA_WEBASTO_STATE.toByte(curStateData)
            val brokenSensors =
                parseSensors(DIAG_DATA_BROKEN_SENSORS.toBitSet(curStateData))
            val brokenPerim =
                parsePerim(DIAG_DATA_BROKEN_PERIM.toBitSet(curStateData))
            // Here the timestamp is required. A short body fails the decode instead of falling
            // back to 0.
            val timestamp = DIAG_DATA_TIMESTAMP.toInt(curStateData)
            // Only the video register state is optional. If it cannot be read, ExtDevicesEmpty is
            // used.
            val videoRegState = runCatching {
                parseExtDevicesState(DIAG_DATA_VIDEO_REG_STATE.toBitSet(curStateData))
            }.getOrNull()

            // The guard, engine and webasto modes are passed on as raw bytes without mapping.
            SleDeviceStatus(
                sensStatus = sensors,
                perimInput = perim,
                engInput = flag,
                guardMode = guardState,
                engMode = engState,
                webastoMode = webastoState,
                sensAlarm = brokenSensors,
                perimAlarm = brokenPerim,
                extDevicesState = videoRegState ?: ExtDevicesEmpty,
                timestamp = timestamp
            )
        } catch (t: Throwable) {
            SLog.e("CurStateCodec", "[decode] failed: %s", t)
            throw SleDecodingException(
                "[CurStateCodec.decode] failed",
                t
            )
        }
    }

    /**
     * The same bit layout is used for both the current sensors and the broken sensors. Only bits
     * 0..6 are read.
     */
    private fun parseSensors(sensors: BitSet): Sensors {
        return Sensors(
            shock = sensors.get(0),
            tilt = sensors.get(1),
            volume = sensors.get(2),
            volumeEx = sensors.get(3),
            obdActivity = sensors.get(4),
            obdTimeout = sensors.get(5),
            obdService = sensors.get(6)
        )
    }

    /**
     * This layout serves both the perimeter input and the broken perimeter. Hood is bit 1 and
     * trunk is bit 2, the reverse of parseFlag.
     */
    private fun parsePerim(perim: BitSet): Perim {
        return Perim(
            ignition = perim.get(0),
            hood = perim.get(1),
            trunk = perim.get(2),
            frontLeft = perim.get(3),
            frontRight = perim.get(4),
            rearLeft = perim.get(5),
            rearRight = perim.get(6)
        )
    }

    /**
     * Only bits 0..5 are read. The parameter holds the video register bits despite its name.
     */
    private fun parseExtDevicesState(perim: BitSet): ExtDevicesState {
        return ExtDevicesState(
            serviceSec = perim.get(0),
            serviceApp = perim.get(1),
            mute = perim.get(2),
            connection = perim.get(3),
            fail = perim.get(4),
            conflict = perim.get(5)
        )
    }

    /**
     * Bits 0..19 and 21..23 are mapped, while bit 20 and any bit above 23 are not read. Trunk is
     * bit 1 and hood is bit 2, the reverse of parsePerim.
     */
    private fun parseFlag(flag: BitSet): Flag {
        return Flag(
            ignition = flag.get(0),
            trunk = flag.get(1),
            hood = flag.get(2),
            doorLeftFront = flag.get(3),
            doorRightFront = flag.get(4),
            doorLeftRear = flag.get(5),
            doorRightRear = flag.get(6),
            keyInside = flag.get(7),
            kick = flag.get(8),
            neutral = flag.get(9),
            handbrake = flag.get(10),
            clutch = flag.get(11),
            brake = flag.get(12),
            batLow = flag.get(13),
            ign1 = flag.get(14),
            ign2 = flag.get(15),
            eng = flag.get(16),
            battery = flag.get(17),
            speed = flag.get(18),
            regParkTimer = flag.get(19),
            tailLight = flag.get(21),
            headLight = flag.get(22),
            highBeam = flag.get(23)
        )
    }
}
