package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.model.Data

private const val TAG = "CurStateCodec"

private const val TYPE_CUR_STATE: Byte = 0x20

/**
 * Offsets count from the body after the type byte (EngineCodec drops byte 0 before reading).
 * Fields sit back to back: each offset is the previous offset plus its width, e.g. 2 + 3 = 5 for
 * GUARD_STATE.
 */
private val DIAG_DATA_SENSORS = Data(0, 1)
private val DIAG_DATA_PERIM = Data(1, 1)
/**
 * Three bytes give 24 flag bits, so the DIAG_FLAG bit indices below must stay within 0..23.
 */
private val DIAG_DATA_FLAG = Data(2, 3)
private val DIAG_DATA_GUARD_STATE = Data(5, 1)
private val DIAG_DATA_ENG_STATE = Data(6, 1)
private val DIAG_DATA_WEBASTO_STATE = Data(7, 1)
private val DIAG_DATA_BROKEN_SENSORS = Data(8, 1)
private val DIAG_DATA_BROKEN_PERIM = Data(9, 1)
/**
 * Four bytes, read as an Int by EngineCodec for lastUpdate.
 */
private val DIAG_DATA_TIMESTAMP = Data(10, 4)
private val DIAG_DATA_VIDEO_REG_STATE = Data(14, 1)

// DIAG_SENSOR
private const val DIAG_SENSOR_BIT_SHOCK_LOW = 0
/**
 * Sensor bit indices refer to the single byte at DIAG_DATA_SENSORS, so they must stay within 0..7.
 */
private const val DIAG_SENSOR_BIT_SHOCK_HIGH = 1
@Suppress("unused")
private const val DIAG_SENSOR_BIT_TILT = 2
@Suppress("unused")
private const val DIAG_SENSOR_BIT_MOVE = 3
@Suppress("unused")
private const val DIAG_SENSOR_BIT_AUX_1 = 4
@Suppress("unused")
private const val DIAG_SENSOR_BIT_AUX_2 = 5
@Suppress("unused")
private const val DIAG_SENSOR_BIT_CAP_SENSOR = 6

// DIAG_PERIM
private const val DIAG_PERIM_BIT_BRAKE_PEDAL = 0
/**
 * Perimeter bit indices refer to the single byte at DIAG_DATA_PERIM, so they must stay within
 * 0..7.
 */
private const val DIAG_PERIM_BIT_DOORS = 1
private const val DIAG_PERIM_BIT_HAND_BRAKE = 2
@Suppress("unused")
private const val DIAG_PERIM_BIT_GEARBOX_P = 3
@Suppress("unused")
private const val DIAG_PERIM_BIT_HOOD = 4
@Suppress("unused")
private const val DIAG_PERIM_BIT_IGN = 5
@Suppress("unused")
private const val DIAG_PERIM_BIT_TRUNK = 6

// DIAG_FLAG
private const val DIAG_FLAG_BIT_ENG_RUNNING = 0 // 1 - engine is running
private const val DIAG_FLAG_BIT_ENG_BLOCKED = 1 // 1 - блокировка двигателя включена
@Suppress("unused")
private const val DIAG_FLAG_BIT_MOVING_ALLOWED = 2 // 1 - разблочено?
@Suppress("unused")
private const val DIAG_FLAG_BIT_ANTI_HIJACK = 3 // 1 - Антиограбление включено?
@Suppress("unused")
private const val DIAG_FLAG_BIT_ANTI_HIJACK_TAG = 4 // 1 - Радиоключ обнаружен?
private const val DIAG_FLAG_BIT_TAG = 5 // 1 - Радиоключ активирован?
@Suppress("unused")
private const val DIAG_FLAG_BIT_NEUTRAL = 6 // 1 - avto only. Automatic and Robot gearbox are in Neutral?
@Suppress("unused")
private const val DIAG_FLAG_BIT_TT_RUNNING = 7 // 1 - турботаймер запущен?
private const val DIAG_FLAG_BIT_LOCK = 8 // 1 - блок залочен?
private const val DIAG_FLAG_BIT_LOW_VBAT = 9 // 1 - питание сделало низко?
@Suppress("unused")
private const val DIAG_FLAG_BIT_GPS_COORD_PRESENT = 10 // 1 - координаты GPS получены и актуальны?
@Suppress("unused")
private const val DIAG_FLAG_BIT_LOW_SIM_BALANCE = 11 // 1 - Низкий баланс СИМки?
@Suppress("unused")
private const val DIAG_FLAG_BIT_IGN_SUPP = 12 // 1 - зажигание заглушено?
@Suppress("unused")
private const val DIAG_FLAG_BIT_GSM_LINK = 13 // 1 - GSM-связь присутствует?
@Suppress("unused")
private const val DIAG_FLAG_BIT_GSM_ROAMING = 14 // 1 - роуминг?
@Suppress("unused")
private const val DIAG_FLAG_BIT_USB_CONNECTED = 15 // 1 - USB connected?
@Suppress("unused")
private const val DIAG_FLAG_BIT_GPRS_LINK = 16 // 1 - GPRS-связь установлена?
@Suppress("unused")
private const val DIAG_FLAG_BIT_BLE_EN = 17 // 1 - BLE включён?
@Suppress("unused")
private const val DIAG_FLAG_BIT_HANDS_FREE = 18 // 1 - (ibs) Handsfree выполняется?
@Suppress("unused")
private const val DIAG_FLAG_BIT_ANTI_HIJACK_TAG_EN = 19 // 1 - разрешена автоматическая постановка на охрану при удалении от брелка?
@Suppress("unused")
private const val DIAG_FLAG_BIT_TAG_LOW_BATTERY = 21 // 1 - low battery in the tag
@Suppress("unused")
private const val DIAG_FLAG_BIT_RELAY = 22 // 1 - реле подключено?
@Suppress("unused")
private const val DIAG_FLAG_BIT_LIGHTS = 23 // 1 - наружное освещение включено?

// DIAG_EXT_DEVICES
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_DVR_ENABLED = 0
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_DVR_ACTIVATED = 1
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ENABLED = 2
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_HOOD_LOCK_ACTIVATED = 3
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ENABLED = 4
@Suppress("unused")
private const val DIAG_EXT_DEVICES_BIT_2ND_HOOD_LOCK_ACTIVATED = 5

// DiagCurStateCodec

private const val IDX_TYPE = 0
