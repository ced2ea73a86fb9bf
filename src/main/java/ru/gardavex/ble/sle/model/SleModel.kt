package ru.gardavex.ble.sle.model

/** Anything decoded from the unit's status characteristic. */
abstract class SleModel

/** A decoding failure, in place of the model that could not be read. */
data class SleError(val error: Throwable) : SleModel()

/** A piece of unit state that SleStateReady keeps (one per kind). */
abstract class SleStatus : SleModel()

sealed class SleMode : SleStatus() {
    /** Whether the unit keeps the mode over a restart. */
    abstract val isPersistable: Boolean
}

/** One packet of an SSLP response; [data] is the whole packet, header included. */
class SleSSLPRawData(val data: ByteArray) : SleStatus() {
    override fun equals(other: Any?) = other is SleSSLPRawData && data.contentEquals(other.data)
    override fun hashCode() = data.contentHashCode()
    override fun toString() = "SleSSLPRawData(${data.contentToString()})"
}

/**
 * Alarm state (type 0x20). [guardState], [engineState] and [webastoState] are the unit's raw
 * codes; [sensAlarm] and [perimAlarm] are the sensors and inputs that raised the alarm.
 */
data class SleDeviceStatus(
    val sensors: Sensors,
    val perim: Perim,
    val flag: Flag,
    val guardState: Byte,
    val engineState: Byte,
    val webastoState: Byte,
    val sensAlarm: Sensors,
    val perimAlarm: Perim,
    val extDevicesState: ExtDevices,
    val timestamp: Int
) : SleStatus()

/** Second alarm state packet (type 0x2A). */
data class SleDeviceState(
    val sensStatus: Byte,
    val perimInput: Byte,
    val reedInput: ReedFlags,
    val timestamp: Int,
    val videoRegTimer: Short
) : SleStatus()

/** Telemetry (type 0x21); temperatures in degrees, -128 when unknown. */
data class SleTelemetry(
    val tempEng: Byte,
    val tempBoard: Byte,
    val vbat: Byte,
    val gsmQuality: Byte,
    val accelerometer: Byte,
    val rpm: Int,
    val balance: Int,
    val timestamp: Long
) : SleStatus()

/** Car data (type 0x24). */
data class SleCarData(
    val fuel: Fuel,
    val mileage: Mileage,
    val motorHours: MotorHours,
    val timestamp: Long
) : SleStatus()

sealed class SleVin : SleStatus()

object SleVinEmpty : SleVin() {
    override fun toString() = "SleVinEmpty"
}

data class SleVinImpl(val vin: String) : SleVin()

/** Input flags, one per bit of the perimeter byte. */
data class Perim(
    val isPedalBrake: Boolean,
    val isDoors: Boolean,
    val isHandBrake: Boolean,
    val isGearboxP: Boolean,
    val isHood: Boolean,
    val isIgn: Boolean,
    val isTrunk: Boolean,
)

/** State flags, one per bit of the 24-bit flag field (bit 20 unused). */
data class Flag(
    val isEngRunning: Boolean,
    val isEngBlocked: Boolean,
    val isMovingAllowed: Boolean,
    val isAntiHijack: Boolean,
    val isAntiHijackTag: Boolean,
    val isTag: Boolean,
    val isNeutral: Boolean,
    val isTtRunning: Boolean,
    val isLock: Boolean,
    val isLowVbat: Boolean,
    val isGpsCoordPresent: Boolean,
    val isLowSimBalance: Boolean,
    val isIgnSupp: Boolean,
    val isGsmLink: Boolean,
    val isGsmRoaming: Boolean,
    val isUsbConnected: Boolean,
    val isGprsLink: Boolean,
    val isBleEn: Boolean,
    val isHandsFree: Boolean,
    val isAntiHijackTagEn: Boolean,
    val isTagLowBattery: Boolean,
    val isRelay: Boolean,
    val isLights: Boolean,
)

sealed class ExtDevices

object ExtDevicesEmpty : ExtDevices() {
    override fun toString() = "ExtDevicesEmpty"
}
