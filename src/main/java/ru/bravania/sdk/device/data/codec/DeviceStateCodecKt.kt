/*
 * Converts DeviceState to and from JSON objects tagged by a "kind" member. The tags are "empty",
 * "tracker" carrying only sos, and "impl" carrying enum names, booleans, and nested timer and
 * sensors objects, each with its own kind tag. Enums are written through the private Mode, Guard
 * and Value serialize extensions. They are read back through the reified String.deserialize, which
 * picks its mapping from the type the caller expects. An unknown kind or enum name throws
 * JsonParseException, so only tags and names listed here round-trip.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.Sensors
import ru.bravania.sdk.device.domain.model.SensorsEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.Value

// <editor-fold desc="device state">
private const val STATE_IMPL = "impl"
/**
 * These are the top-level state tags. The tracker variant uses STATUS_TRACKER instead. Timer and
 * sensors tags reuse the same strings under the same KIND key, but they are read from their own
 * nested objects, so they never collide with the state tag.
 */
private const val STATE_EMPTY = "empty"
private const val KIND = "kind"
// </editor-fold>

// <editor-fold desc="device state: timer">
private const val TIMER_IMPL = "impl"
private const val TIMER_EMPTY = "empty"
/**
 * A pending timer is written as its tag alone, with no seconds member.
 */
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
 * The when is exhaustive over Mode, so a new constant fails to compile here. It also needs a
 * matching branch in String.deserialize, or decoding it will throw.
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
private const val VALUE_ALARM = "alarm"

/**
 * The same Value names encode doors, hood, trunk, brake, ignition and engine.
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

/**
 * GUARD_ALARM and VALUE_ALARM are the same string, but they never clash because the reified type
 * chooses which table is searched.
 */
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

private const val WEBASTO = "webasto"
private const val WEBASTO_TIMER = "webasto_timer"

/**
 * Wire names mix camelCase (dvrTimer, hoodLocks) and snake_case (webasto_timer, stay_home), and
 * each key must stay exactly as written to read existing JSON.
 */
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
    // T::class is compared against the three supported classes, and the result is cast to T. T is
    // inferred from the DeviceStateImpl parameter, so mode = getString(MODE).deserialize()
    // searches the Mode table and "stop" gives Mode.STOP. Any other inferred type reaches the
    // final else and throws JsonParseException.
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
    // This branch serves every Value field, so "alarm" read for doors yields Value.ALARM.
    Value::class -> when (this) {
        VALUE_ALARM -> Value.ALARM
        VALUE_INACTIVE -> Value.INACTIVE
        VALUE_ACTIVE -> Value.ACTIVE
        else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected value: $this")
    }
    else -> throw JsonParseException("[DeviceSensorsCodec.deserialize] unexpected class: $kind")
} as T
// </editor-fold>

/**
 * Gson adapter for DeviceState: {"kind": "impl" | "empty" | "tracker", ...}.
 */
object DeviceStateCodec : JsonSerializer<DeviceState>, JsonDeserializer<DeviceState> {

    /**
     * A null src throws JsonParseException. A tracker writes only kind and sos, and an empty state
     * writes only kind. Example: DeviceStateTracker(true) gives {"kind":"tracker","sos":true}.
     */
    override fun serialize(src: DeviceState?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        when (src) {
            null -> throw JsonParseException("[DeviceStateCodec.serialize] src must not be null")
            is DeviceStateEmpty -> JsonObject().apply { addProperty(KIND, STATE_EMPTY) }
            is DeviceStateTracker -> JsonObject().apply {
                addProperty(KIND, STATUS_TRACKER)
                addProperty(SOS, src.sos)
            }
            is DeviceStateImpl -> JsonObject().apply {
                addProperty(KIND, STATE_IMPL)
                addProperty(MODE, src.mode.serialize())
                addProperty(GUARD, src.guard.serialize())
                addProperty(DOORS, src.doors.serialize())
                addProperty(HOOD, src.hood.serialize())
                addProperty(TRUNK, src.trunk.serialize())
                addProperty(BRAKE, src.brake.serialize())
                addProperty(IGNITION, src.ignition.serialize())
                addProperty(ENGINE, src.engine.serialize())
                addProperty(HANDS_FREE, src.handsFree)
                addProperty(NEUTRAL, src.neutral)
                // The dvr, sensors, webasto and autostart values are nested JsonObjects built by
                // the private extensions below, each tagged with its own kind.
                add(DVR_TIMER, src.dvr.serialize())
                addProperty(HOOD_LOCKS, src.hoodLocks)
                addProperty(SUPER_USER, src.superUser)
                addProperty(STAY_HOME, src.stayHome)
                addProperty(ENGINE_LOCK, src.engineLock)
                add(SENSORS, src.sensors.serialize())
                add(WEBASTO_TIMER, src.webastoTimer.serialize())
                add(AUTOSTART_TIMER, src.autostartTimer.serialize())
            }
        }

    /**
     * The kind member is read first, and it decides which other members are needed: "empty" needs
     * none and "tracker" needs only sos. Any other value throws with the kind in the message.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DeviceState {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("[DeviceStateCodec.deserialize] json must not be null")
        return when (val kind = jsonObject.getString(KIND)) {
            STATE_EMPTY -> DeviceStateEmpty
            STATUS_TRACKER -> DeviceStateTracker(jsonObject.getBoolean(SOS))
            STATE_IMPL -> with(jsonObject) {
                // Every impl member is read. The timer and sensors members are passed straight to
                // getTimer and getSensors, and unlike DeviceCodec there is no Empty fallback for
                // an absent member here.
                DeviceStateImpl(
                    mode = getString(MODE).deserialize(),
                    guard = getString(GUARD).deserialize(),
                    doors = getString(DOORS).deserialize(),
                    hood = getString(HOOD).deserialize(),
                    trunk = getString(TRUNK).deserialize(),
                    brake = getString(BRAKE).deserialize(),
                    ignition = getString(IGNITION).deserialize(),
                    engine = getString(ENGINE).deserialize(),
                    handsFree = getBoolean(HANDS_FREE),
                    neutral = getBoolean(NEUTRAL),
                    dvr = getAsJsonObject(DVR_TIMER).getTimer(),
                    hoodLocks = getHashMap(HOOD_LOCKS),
                    superUser = getBoolean(SUPER_USER),
                    stayHome = getBoolean(STAY_HOME),
                    engineLock = getBoolean(ENGINE_LOCK),
                    sensors = getAsJsonObject(SENSORS).getSensors(),
                    webastoTimer = getAsJsonObject(WEBASTO_TIMER).getTimer(),
                    autostartTimer = getAsJsonObject(AUTOSTART_TIMER).getTimer()
                )
            }
            else -> throw JsonParseException("[DeviceStateCodec.deserialize] unexpected kind: $kind")
        }
    }

    /**
     * Inside apply, this is the new JsonObject, so this@serialize is needed to branch on the Timer
     * receiver. In the TimerImpl branch, seconds resolves through the smart cast to the timer's
     * own value. Example: TimerImpl(90) gives {"kind":"impl","seconds":90}.
     */
    private fun Timer.serialize(): JsonObject = JsonObject().apply {
        when (this@serialize) {
            is TimerEmpty -> addProperty(KIND, TIMER_EMPTY)
            is TimerPending -> addProperty(KIND, TIMER_PENDING)
            is TimerImpl -> {
                addProperty(KIND, TIMER_IMPL)
                addProperty(SECONDS, seconds)
            }
        }
    }

    /**
     * This is the inverse of Timer.serialize: seconds is read only for the "impl" tag, so
     * {"kind":"pending"} gives TimerPending without looking for seconds.
     */
    private fun JsonObject.getTimer(): Timer = when (val kind = getString(KIND)) {
        TIMER_EMPTY -> TimerEmpty
        TIMER_PENDING -> TimerPending
        TIMER_IMPL -> TimerImpl(getInt(SECONDS))
        else -> throw JsonParseException("[DeviceStateCodec.deserialize] unexpected timer: $kind")
    }

    /**
     * The receiver is bound to a local val so the SensorsImpl branch can smart-cast it and read
     * its six flags.
     */
    private fun Sensors.serialize(): JsonObject = JsonObject().apply {
        when (val sensors = this@serialize) {
            is SensorsEmpty -> addProperty(KIND, SENSORS_EMPTY)
            is SensorsImpl -> {
                addProperty(KIND, SENSORS_IMPL)
                addProperty(SENSORS_SHOCK_LOW, sensors.shockLow)
                addProperty(SENSORS_SHOCK_HIGH, sensors.shockHigh)
                addProperty(SENSORS_TILT, sensors.tilt)
                addProperty(SENSORS_MOVE, sensors.move)
                addProperty(SENSORS_EXTRA_LEFT, sensors.extraLeft)
                addProperty(SENSORS_EXTRA_RIGHT, sensors.extraRight)
            }
        }
    }

    /**
     * "empty" gives the SensorsEmpty singleton. "impl" reads all six booleans, so
     * {"kind":"impl","tilt":true,...} gives SensorsImpl with tilt = true. Any other tag throws.
     */
    private fun JsonObject.getSensors(): Sensors = when (val kind = getString(KIND)) {
        SENSORS_EMPTY -> SensorsEmpty
        SENSORS_IMPL -> SensorsImpl(
            shockLow = getBoolean(SENSORS_SHOCK_LOW),
            shockHigh = getBoolean(SENSORS_SHOCK_HIGH),
            tilt = getBoolean(SENSORS_TILT),
            move = getBoolean(SENSORS_MOVE),
            extraLeft = getBoolean(SENSORS_EXTRA_LEFT),
            extraRight = getBoolean(SENSORS_EXTRA_RIGHT)
        )
        else -> throw JsonParseException("[DeviceStateCodec.deserialize] unexpected sensors: $kind")
    }
}
