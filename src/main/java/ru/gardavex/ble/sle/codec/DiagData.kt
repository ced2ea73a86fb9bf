package ru.gardavex.ble.sle.codec

import ru.gardavex.ble.sle.model.Data

/*
 * Field offsets of the telemetry (0x21), engine (0x22), car data (0x24) and second state (0x2A)
 * packets. As in CurStateCodec, offsets count from the body after the type byte, and every packet
 * keeps its timestamp at DIAG_DATA_TIMESTAMP (bytes 10..13); fields a codec treats as optional sit
 * after it. Multi-byte fields are little-endian.
 */

// telemetry and engine
internal val DIAG_DATA_TEMP_ENG = Data(0, 1)
internal val DIAG_DATA_RPM = Data(1, 2)

// telemetry
internal val DIAG_DATA_TEMP_BOARD = Data(3, 1)
internal val DIAG_DATA_VBAT = Data(4, 1)
internal val DIAG_DATA_GSM_QUALITY = Data(5, 1)
internal val DIAG_DATA_BALANCE = Data(6, 4)
internal val DIAG_DATA_ACC_STATE = Data(14, 1)

// engine; its state bytes are DIAG_DATA_ENG_STATE (6) and DIAG_DATA_WEBASTO_STATE (7)
internal val DIAG_DATA_ENG_TIME_REMAIN = Data(3, 2)
internal val DIAG_DATA_AUTORUN_REASON = Data(5, 1)
internal val DIAG_DATA_WEBASTO_TIME_REMAIN = Data(14, 2)
internal val DIAG_DATA_WEBASTO_PERMIT = Data(16, 1)

// car data; mileage is three bytes
internal val DIAG_DATA_FUEL_RAW = Data(0, 2)
internal val DIAG_DATA_MILEAGE = Data(2, 3)
internal val DIAG_DATA_MOTORHOURS = Data(5, 4)

// second state
internal val DIAG_DATA_SENSORS_2 = Data(0, 1)
internal val DIAG_DATA_PERIM_2 = Data(1, 1)
internal val DIAG_DATA_REED_FLAGS = Data(2, 1)
internal val DIAG_DATA_VIDEO_REG_TIME_REMAIN = Data(14, 2)
