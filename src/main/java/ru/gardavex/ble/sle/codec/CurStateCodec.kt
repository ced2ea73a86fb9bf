/*
 * Decodes a current-state packet, marked by first byte 0x20, into SleDeviceStatus. decode drops
 * the type byte and reads each field from the body at the fixed offsets of the Data constants
 * below. The parse helpers turn bit fields into Sensors, Perim, Flag and ExtDevicesState, and
 * three state bytes are passed on raw. Every failure except one on the last byte is rethrown as
 * SleDecodingException.
 */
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
import ru.gardavex.ble.sle.model.Data

object CurStateCodec {

    /**
     * Only presence and the first byte are checked, so a short packet passes here and fails in
     * decode.
     */
    fun isCurState(data: ByteArray?) =
        data != null && data.isNotEmpty() && data[0] == TYPE_CUR_STATE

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
        // Offsets in the Data constants count from the byte after the type, so body offset 10 is
        // packet byte 11.
        return try {
            val type = data[0]
            val curStateData = data.copyOfRange(1, data.size)

            val sensors =
                parseSensors(DIAG_DATA_SENSORS.toBitSet(curStateData))
            val perim =
                parsePerim(DIAG_DATA_PERIM.toBitSet(curStateData))
            val flag =
                parseFlag(DIAG_DATA_FLAG.toBitSet(curStateData))
            // Guard, engine and the byte at body offset 7 are passed on raw, with no mapping here.
            val guardState =
                DIAG_DATA_GUARD_STATE.toByte(curStateData)
            val engState =
                DIAG_DATA_ENG_STATE.toByte(curStateData)
            val webastoState =
                DIAG_DATA_WEBASTO_STATE.toByte(curStateData)
            // The broken sensors and perimeter reuse parseSensors and parsePerim on body bytes 8
            // and 9, which have the same layouts as bytes 0 and 1.
            val brokenSensors =
                parseSensors(DIAG_DATA_BROKEN_SENSORS.toBitSet(curStateData))
            val brokenPerim =
                parsePerim(DIAG_DATA_BROKEN_PERIM.toBitSet(curStateData))
            // Unlike in the other codecs, the timestamp is required here: without its four bytes
            // at body offset 10, the whole decode fails.
            val timestamp = DIAG_DATA_TIMESTAMP.toInt(curStateData)
            // This is the only optional field, and any failure reading it yields ExtDevicesEmpty
            // instead of failing the decode.
            val videoRegState = runCatching {
                parseExtDevicesState(DIAG_DATA_VIDEO_REG_STATE.toBitSet(curStateData))
            }.getOrNull()

            SleDeviceStatus(
                sensors = sensors,
                perim = perim,
                flag = flag,
                guardState = guardState,
                engineState = engState,
                webastoState = webastoState,
                sensAlarm = brokenSensors,
                perimAlarm = brokenPerim,
                extDevicesState = videoRegState ?: ExtDevicesEmpty,
                timestamp = timestamp
            )
        } catch (t: Throwable) {
            // The original error is logged and kept as the cause of the SleDecodingException
            // thrown to the caller.
            SLog.e("CurStateCodec", "[decode] failed: %s", t)
            throw SleDecodingException(
                "[CurStateCodec.decode] failed",
                t
            )
        }
    }

    /**
     * Maps bits 0 to 6 of a sensor byte; bit 7 is not read.
     */
    private fun parseSensors(sensors: BitSet): Sensors {
        return Sensors(
            isShockLow = sensors.get(DIAG_SENSOR_BIT_SHOCK_LOW),
            isShockHigh = sensors.get(DIAG_SENSOR_BIT_SHOCK_HIGH),
            isTilt = sensors.get(DIAG_SENSOR_BIT_TILT),
            isMove = sensors.get(DIAG_SENSOR_BIT_MOVE),
            isAux1 = sensors.get(DIAG_SENSOR_BIT_AUX_1),
            isAux2 = sensors.get(DIAG_SENSOR_BIT_AUX_2),
            isCap = sensors.get(DIAG_SENSOR_BIT_CAP_SENSOR)
        )
    }

    /**
     * This layout serves both the perimeter input and the broken perimeter. Only bits 0..6 are
     * read.
     */
    private fun parsePerim(perim: BitSet): Perim {
        return Perim(
            isPedalBrake = perim.get(DIAG_PERIM_BIT_BRAKE_PEDAL),
            isDoors = perim.get(DIAG_PERIM_BIT_DOORS),
            isHandBrake = perim.get(DIAG_PERIM_BIT_HAND_BRAKE),
            isGearboxP = perim.get(DIAG_PERIM_BIT_GEARBOX_P),
            isHood = perim.get(DIAG_PERIM_BIT_HOOD),
            isIgn = perim.get(DIAG_PERIM_BIT_IGN),
            isTrunk = perim.get(DIAG_PERIM_BIT_TRUNK)
        )
    }

    /**
     * Maps bits 0 to 5 of the VIDEO_REG_STATE byte; bits 6 and 7 are not read.
     */
    private fun parseExtDevicesState(perim: BitSet): ExtDevicesState {
        return ExtDevicesState(
            isDvrEnabled = perim.get(DIAG_EXT_DEVICES_BIT_DVR_ENABLED),
            isDvrActivated = perim.get(DIAG_EXT_DEVICES_BIT_DVR_ACTIVATED),
            isHoodLockEnabled = perim.get(DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ENABLED),
            isHoodLockActivated = perim.get(DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ACTIVATED),
            is2ndHoodLockEnabled = perim.get(DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ENABLED),
            is2ndHoodLockActivated = perim.get(DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ACTIVATED)
        )
    }

    /**
     * Bits 0..19 and 21..23 are mapped, while bit 20 and any bit above 23 are not read.
     */
    private fun parseFlag(flag: BitSet): Flag {
        return Flag(
            isEngRunning = flag.get(DIAG_FLAG_BIT_ENG_RUNNING),
            isEngBlocked = flag.get(DIAG_FLAG_BIT_ENG_BLOCKED),
            isMovingAllowed = flag.get(DIAG_FLAG_BIT_MOVING_ALLOWED),
            isAntiHijack = flag.get(DIAG_FLAG_BIT_ANTI_HIJACK),
            isAntiHijackTag = flag.get(DIAG_FLAG_BIT_ANTI_HIJACK_TAG),
            isTag = flag.get(DIAG_FLAG_BIT_TAG),
            isNeutral = flag.get(DIAG_FLAG_BIT_NEUTRAL),
            isTtRunning = flag.get(DIAG_FLAG_BIT_TT_RUNNING),
            isLock = flag.get(DIAG_FLAG_BIT_LOCK),
            isLowVbat = flag.get(DIAG_FLAG_BIT_LOW_VBAT),
            isGpsCoordPresent = flag.get(DIAG_FLAG_BIT_GPS_COORD_PRESENT),
            isLowSimBalance = flag.get(DIAG_FLAG_BIT_LOW_SIM_BALANCE),
            isIgnSupp = flag.get(DIAG_FLAG_BIT_IGN_SUPP),
            isGsmLink = flag.get(DIAG_FLAG_BIT_GSM_LINK),
            isGsmRoaming = flag.get(DIAG_FLAG_BIT_GSM_ROAMING),
            isUsbConnected = flag.get(DIAG_FLAG_BIT_USB_CONNECTED),
            isGprsLink = flag.get(DIAG_FLAG_BIT_GPRS_LINK),
            isBleEn = flag.get(DIAG_FLAG_BIT_BLE_EN),
            isHandsFree = flag.get(DIAG_FLAG_BIT_HANDS_FREE),
            isAntiHijackTagEn = flag.get(DIAG_FLAG_BIT_ANTI_HIJACK_TAG_EN),
            isTagLowBattery = flag.get(DIAG_FLAG_BIT_TAG_LOW_BATTERY),
            isRelay = flag.get(DIAG_FLAG_BIT_RELAY),
            isLights = flag.get(DIAG_FLAG_BIT_LIGHTS)
        )
    }
}

private const val TAG = "CurStateCodec"

/**
 * The first byte that isCurState expects; decode itself does not compare it.
 */
private const val TYPE_CUR_STATE: Byte = 0x20

/**
 * Body layout as Data(offset, length), with offsets counted after the type byte. The sensors are
 * at 0 and the perimeter at 1, flags take 2 to 4, then come guard, engine and the byte at 7,
 * broken sensors and perimeter at 8 and 9, a timestamp at 10 to 13 and VIDEO_REG_STATE at 14.
 */
private val DIAG_DATA_SENSORS = Data(0, 1)
private val DIAG_DATA_PERIM = Data(1, 1)
/**
 * Three bytes give the 24 bit positions that parseFlag reads from.
 */
private val DIAG_DATA_FLAG = Data(2, 3)
private val DIAG_DATA_GUARD_STATE = Data(5, 1)
/**
 * These two are internal rather than private, so code elsewhere in the module can read the same
 * offsets.
 */
internal val DIAG_DATA_ENG_STATE = Data(6, 1)
internal val DIAG_DATA_WEBASTO_STATE = Data(7, 1)
private val DIAG_DATA_BROKEN_SENSORS = Data(8, 1)
private val DIAG_DATA_BROKEN_PERIM = Data(9, 1)
/**
 * Four bytes, read as an Int by every packet codec for its timestamp.
 */
internal val DIAG_DATA_TIMESTAMP = Data(10, 4)
private val DIAG_DATA_VIDEO_REG_STATE = Data(14, 1)

// DIAG_SENSOR
private const val DIAG_SENSOR_BIT_SHOCK_LOW = 0
private const val DIAG_SENSOR_BIT_SHOCK_HIGH = 1
private const val DIAG_SENSOR_BIT_TILT = 2
private const val DIAG_SENSOR_BIT_MOVE = 3
private const val DIAG_SENSOR_BIT_AUX_1 = 4
private const val DIAG_SENSOR_BIT_AUX_2 = 5
private const val DIAG_SENSOR_BIT_CAP_SENSOR = 6

// DIAG_PERIM
private const val DIAG_PERIM_BIT_BRAKE_PEDAL = 0
private const val DIAG_PERIM_BIT_DOORS = 1
private const val DIAG_PERIM_BIT_HAND_BRAKE = 2
private const val DIAG_PERIM_BIT_GEARBOX_P = 3
private const val DIAG_PERIM_BIT_HOOD = 4
private const val DIAG_PERIM_BIT_IGN = 5
private const val DIAG_PERIM_BIT_TRUNK = 6

// DIAG_FLAG
private const val DIAG_FLAG_BIT_ENG_RUNNING = 0 // 1 - engine is running
private const val DIAG_FLAG_BIT_ENG_BLOCKED = 1 // 1 - блокировка двигателя включена
private const val DIAG_FLAG_BIT_MOVING_ALLOWED = 2 // 1 - разблочено?
private const val DIAG_FLAG_BIT_ANTI_HIJACK = 3 // 1 - Антиограбление включено?
private const val DIAG_FLAG_BIT_ANTI_HIJACK_TAG = 4 // 1 - Радиоключ обнаружен?
private const val DIAG_FLAG_BIT_TAG = 5 // 1 - Радиоключ активирован?
private const val DIAG_FLAG_BIT_NEUTRAL = 6 // 1 - avto only. Automatic and Robot gearbox are in Neutral?
private const val DIAG_FLAG_BIT_TT_RUNNING = 7 // 1 - турботаймер запущен?
private const val DIAG_FLAG_BIT_LOCK = 8 // 1 - блок залочен?
private const val DIAG_FLAG_BIT_LOW_VBAT = 9 // 1 - питание сделало низко?
private const val DIAG_FLAG_BIT_GPS_COORD_PRESENT = 10 // 1 - координаты GPS получены и актуальны?
private const val DIAG_FLAG_BIT_LOW_SIM_BALANCE = 11 // 1 - Низкий баланс СИМки?
private const val DIAG_FLAG_BIT_IGN_SUPP = 12 // 1 - зажигание заглушено?
private const val DIAG_FLAG_BIT_GSM_LINK = 13 // 1 - GSM-связь присутствует?
private const val DIAG_FLAG_BIT_GSM_ROAMING = 14 // 1 - роуминг?
private const val DIAG_FLAG_BIT_USB_CONNECTED = 15 // 1 - USB connected?
private const val DIAG_FLAG_BIT_GPRS_LINK = 16 // 1 - GPRS-связь установлена?
private const val DIAG_FLAG_BIT_BLE_EN = 17 // 1 - BLE включён?
private const val DIAG_FLAG_BIT_HANDS_FREE = 18 // 1 - (ibs) Handsfree выполняется?
private const val DIAG_FLAG_BIT_ANTI_HIJACK_TAG_EN = 19 // 1 - разрешена автоматическая постановка на охрану при удалении от брелка?
private const val DIAG_FLAG_BIT_TAG_LOW_BATTERY = 21 // 1 - low battery in the tag
private const val DIAG_FLAG_BIT_RELAY = 22 // 1 - реле подключено?
private const val DIAG_FLAG_BIT_LIGHTS = 23 // 1 - наружное освещение включено?

// DIAG_EXT_DEVICES
private const val DIAG_EXT_DEVICES_BIT_DVR_ENABLED = 0
private const val DIAG_EXT_DEVICES_BIT_DVR_ACTIVATED = 1
private const val DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ENABLED = 2
private const val DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ACTIVATED = 3
private const val DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ENABLED = 4
private const val DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ACTIVATED = 5

// DiagCurStateCodec

private const val IDX_TYPE = 0
