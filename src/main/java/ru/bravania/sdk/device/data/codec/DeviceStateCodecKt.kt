package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonParseException

import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.Value

// <editor-fold desc="device state">
private const val STATE_IMPL = "impl"
private const val STATE_EMPTY = "empty"
private const val KIND = "kind"
// </editor-fold>

// <editor-fold desc="device state: timer">
private const val TIMER_IMPL = "impl"
private const val TIMER_EMPTY = "empty"
private const val TIMER_PENDING = "pending"
private const val SECONDS = "seconds"
// </editor-fold>

// <editor-fold desc="device state: mode">
private const val MODE = "mode"
private const val MODE_VALET = "valet"
private const val MODE_HIJACK = "hijack"
private const val MODE_STOP = "stop"
private const val MODE_REGULAR = "regular"

/**
 * These are the wire names for Mode. They must stay in step with the Mode branch of
 * String.deserialize below, or a written mode will no longer read back.
 */
private fun Mode.serialize(): String =
    when (this) {
        Mode.VALET -> MODE_VALET
        Mode.HIJACK -> MODE_HIJACK
        Mode.STOP -> MODE_STOP
        Mode.REGULAR -> MODE_REGULAR
    }
// </editor-fold>

// <editor-fold desc="device state: statuses">
private const val NEUTRAL = "neutral"

private const val IGNITION = "ignition"
private const val ENGINE = "engine"
private const val DOORS = "doors"
private const val HOOD = "hood"
private const val TRUNK = "trunk"
private const val BRAKE = "brake"

private const val VALUE_INACTIVE = "inactive"
private const val VALUE_ACTIVE = "active"
/**
 * VALUE_ALARM and GUARD_ALARM are the same string. They never clash, because deserialize picks the
 * enum by its reified type, not by the string alone.
 */
private const val VALUE_ALARM = "alarm"

/**
 * The exhaustive when forces a name for every new Value constant, but the matching read branch in
 * deserialize has to be added by hand.
 */
private fun Value.serialize(): String =
    when (this) {
        Value.INACTIVE -> VALUE_INACTIVE
        Value.ACTIVE -> VALUE_ACTIVE
        Value.ALARM -> VALUE_ALARM
    }
// </editor-fold>

// <editor-fold desc="device state: guard">
private const val SUPER_USER = "superUser"

private const val GUARD = "guard"
private const val GUARD_ARMED = "armed"
private const val GUARD_DISARMED = "disarmed"
private const val GUARD_ALARM = "alarm"

private fun Guard.serialize(): String =
    when (this) {
        Guard.ARMED -> GUARD_ARMED
        Guard.DISARMED -> GUARD_DISARMED
        Guard.ALARM -> GUARD_ALARM
    }
// </editor-fold>

// <editor-fold desc="device state: sos">
private const val SOS = "sos"
// </editor-fold>

// <editor-fold desc="device state: service">
private const val STATUS_TRACKER = "tracker"

/**
 * These keys mix snake_case and camelCase. They are wire names and must be kept exactly as
 * written.
 */
private const val WEBASTO = "webasto"
private const val WEBASTO_TIMER = "webasto_timer"

private const val DVR_TIMER = "dvrTimer"

private const val HOOD_LOCKS = "hoodLocks"
private const val ENGINE_LOCK = "engineLock"

private const val AUTOSTART_TIMER = "autostart_timer"

private const val STAY_HOME = "stay_home"
private const val HANDS_FREE = "hands_free"
// </editor-fold>

// <editor-fold desc="device state: sensors">
private const val SENSORS = "sensors"
private const val SENSORS_IMPL = "impl"
private const val SENSORS_EMPTY = "empty"
private const val SENSORS_TILT = "tilt"
private const val SENSORS_MOVE = "move"
private const val SENSORS_EXTRA_LEFT = "extra_left"
private const val SENSORS_EXTRA_RIGHT = "extra_right"
private const val SENSORS_SHOCK_LOW = "shock_low"
private const val SENSORS_SHOCK_HIGH = "shock_high"

// parses a Mode, Guard or Value from its serialized name
private inline fun <reified T> String.deserialize(): T = when (val kind = T::class) {
    // Dispatch is on the reified T, so the call site chooses the enum. For example,
    // "regular".deserialize<Mode>() gives Mode.REGULAR. Unknown strings throw JsonParseException,
    // as does any T other than Mode, Guard or Value. The final cast is unchecked, but each branch
    // returns an instance of T.
    Mode::class -> when (this) {
        MODE_HIJACK -> Mode.HIJACK
        MODE_STOP -> Mode.STOP
        MODE_VALET -> Mode.VALET
        MODE_REGULAR -> Mode.REGULAR
        else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected mode: $this")
    }
    Guard::class -> when (this) {
        GUARD_DISARMED -> Guard.DISARMED
        GUARD_ARMED -> Guard.ARMED
        GUARD_ALARM -> Guard.ALARM
        else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected guard: $this")
    }
    Value::class -> when (this) {
        VALUE_ALARM -> Value.ALARM
        VALUE_INACTIVE -> Value.INACTIVE
        VALUE_ACTIVE -> Value.ACTIVE
        else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected value: $this")
    }
    else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected class: $kind")
} as T
// </editor-fold>
