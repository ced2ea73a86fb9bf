/*
 * Gson adapters that convert between the service's JSON and the slnet model types. Timestamps
 * travel as epoch seconds and become millisecond Date values on read. Command types, statuses and
 * device functions are handed to CmdTypeMapper, CmdStatusMapper and FunctionMapper, so their
 * lookup tables live in one place. Command input is written as a flat object, while command state
 * and track nodes are read from objects field by field. The adapters keep no state of their own;
 * the one shared mutable object is SL_API_DATE_FORMAT, which is locked while parsing.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.cmd.CmdType
import ru.bravania.lib.slnet.model.device.Function
import ru.bravania.lib.slnet.model.track.DataNode
import ru.bravania.lib.slnet.model.track.Node
import ru.bravania.lib.slnet.model.track.StopNode
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * These strings equal the aliases FunctionMapper matches, but that mapper uses its own literals,
 * so changing one here does not change what it reads or writes.
 */
private const val ALIAS_ADV_CONTROLS = "adv_controls"
private const val ALIAS_ADV_GUARD = "adv_guard"
private const val ALIAS_ADV_STATE = "adv_state"
private const val ALIAS_CONTROLS = "controls"
private const val ALIAS_CONTROLS_RESTRICTED = "controls_restricted"
private const val ALIAS_EVENTS = "events"
private const val ALIAS_GSM = "gsm"
private const val ALIAS_GSM_CONTROL = "gsm_control"
private const val ALIAS_H_FREE = "hfree"
private const val ALIAS_ICON_HERE = "icon_here"
private const val ALIAS_INFO = "info"
private const val ALIAS_MON_CFG = "mon_cfg"
private const val ALIAS_POSITION = "position"
private const val ALIAS_PUSH = "push"
private const val ALIAS_R_START_CFG = "rstart_cfg"
private const val ALIAS_SHOCK_CFG = "shock_cfg"
private const val ALIAS_STATE = "state"
private const val ALIAS_WEBASTO_CFG = "webasto_cfg"
private const val ALIAS_WAKEUPS = "wakeups"
private const val ALIAS_TRACKING = "tracking"
private const val ALIAS_SCORING = "scoring"
private const val ALIAS_ENG_SENSOR = "eng_sensor"
private const val ALIAS_INT_SENSOR = "int_sensor"
private const val ALIAS_BLE = "ble"
private const val ALIAS_BLE2 = "ble2"
private const val ALIAS_BLE_GEN5 = "ble_gen5"
private const val ALIAS_OFFLESS_HIJACK = "offless_hijack"
private const val ALIAS_OBD_PARAMS = "obd_params"
private const val ALIAS_PROLONG_RSTART = "prolong_rstart"
private const val ALIAS_PROLONG_WEBASTO = "prolong_webasto"
private const val ALIAS_SUPER_USER = "superuser"
private const val ALIAS_REED = "reed"
private const val ALIAS_BATTERY_START = "battery_start"
private const val ALIAS_TRUNK = "trunk_sharing"
private const val ALIAS_PARKING_PAY = "parking_pay"
private const val ALIAS_MOTORHOURS_RESET = "motorhours_reset"
private const val ALIAS_XML_CFG = "xml_cfg"
/**
 * Keys of command JSON. SlnetCmdInputAdapter writes type, target_value and variables.
 * SlnetCmdStateAdapter reads device_id, cmd_id, type, status and now from state objects.
 */
private const val KEY_CMD_ID = "cmd_id"
private const val KEY_CODE = "code"
private const val KEY_COMMANDS = "commands"
private const val KEY_NOW = "now"
private const val KEY_NO_REPLY = "no_reply"
private const val KEY_DEVICE_ID = "device_id"
private const val KEY_STATUS = "status"
private const val KEY_TARGET_VALUE = "target_value"
private const val KEY_TYPE = "type"
private const val KEY_VARIABLES = "variables"

private const val KEY_ARM_KEYLESS = "arm_keyless"
private const val KEY_ARM_MOVING_PB = "arm_moving_pb"
private const val KEY_DISARM_KEYLESS = "disarm_keyless"
private const val KEY_UPDATE_POSITION = "update_position"

private const val KEY_ALARM = "alarm"
private const val KEY_BLE = "ble"
private const val KEY_DOOR = "door"
private const val KEY_DVR = "dvr"
private const val KEY_DVR_TIMER = "dvrTimer"
private const val KEY_IGN = "ign"
private const val KEY_KEY = "key"
/**
 * The state reader takes the target value from "value", while the input writer sends it under
 * "target_value", so the two directions use different keys.
 */
private const val KEY_VALUE = "value"
private const val KEY_LOCALIZED_TITLE = "localized_title"
private const val KEY_ATTR = "attribute"

private const val KEY_CMD_POSITION = "button"
private const val KEY_TITLE = "title"
private const val KEY_URL = "url"

private const val KEY_TS = "ts"
private const val KEY_POSITION = "position"

private const val KEY_RUN = "run"
private const val KEY_ARM_AUTH_WAIT = "arm_auth_wait"

private const val KEY_MOVE = "move"

private const val KEY_P_BRAKE = "pbrake"
private const val KEY_H_BRAKE = "hbrake"
private const val KEY_NEUTRAL = "neutral"
private const val KEY_HOOD = "hood"
private const val KEY_TRUNK = "trunk"

private const val KEY_ARM = "arm"
private const val KEY_ARM_START = "arm_start"
private const val KEY_ARM_STOP = "arm_stop"
private const val KEY_CALL = "call"
private const val KEY_DISARM_TRUNK = "disarm_trunk"
private const val KEY_GET_BALANCE = "getbalance"
private const val KEY_GSM_CONTROL = "gsm_control"
private const val KEY_HIJACK = "hijack"
private const val KEY_H_FREE = "hfree"
private const val KEY_IGN_START = "ign_start"
private const val KEY_IGN_STOP = "ign_stop"
private const val KEY_LOCK = "lock"
private const val KEY_OUT = "out"
private const val KEY_PANIC = "panic"
private const val KEY_POKE = "poke"
private const val KEY_PUSH_MESSAGE = "push_message"
private const val KEY_REBOOT = "reboot"
private const val KEY_SHOCK_BPASS = "shock_bpass"
private const val KEY_ADD_SENS_BPASS = "add_sens_bpass"
private const val KEY_TILT_BPASS = "tilt_bpass"
private const val KEY_UPDATE_INFO = "update_info"
private const val KEY_VALET = "valet"
private const val KEY_WEBASTO = "webasto"
private const val KEY_SUPER_USER = "superuser"

private const val KEY_SMS = "sms"
private const val KEY_R_START = "r_start"
private const val KEY_R_START_TIMER = "r_start_timer"
/**
 * The state adapter reads these as raw longs and does not convert them to Date, so their unit is
 * whatever the server sends.
 */
private const val KEY_TIME_START = "time_start"
private const val KEY_TIME_STOP = "time_stop"

private const val KEY_WEBASTO_TIMER = "webasto_timer"

/**
 * Shared formatter for the text date form; for example, "1970-01-01 00:01:00" parses to 60,000 ms.
 * SimpleDateFormat keeps mutable state, so every use must hold its lock, as SlnetDateAdapter does.
 * The fixed English locale keeps the result independent of the device's default locale.
 */
internal val SL_API_DATE_FORMAT: DateFormat =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
        // Zero offset from GMT, so the text is read as UTC rather than in the device's time zone.
        timeZone = TimeZone.getTimeZone("GMT-0")
    }

// Builds a track node from JSON; nodes of type STOP also carry a waiting time.
internal fun parseNode(node: JsonElement): Node {
    // asJsonObject throws for any element that is not a JSON object, so the input must be an
    // object.
    val jsonObject = node.asJsonObject

    // y is latitude and x is longitude. has() is true even for an explicit JSON null, so unlike
    // the long, int and string helpers below, these reads expect a value whenever the key exists.
    val latitude = if (jsonObject.has("y")) jsonObject.get("y").asDouble else null
    val longitude = if (jsonObject.has("x")) jsonObject.get("x").asDouble else null
    // t is in epoch seconds, so 1,000 becomes a Date of 1,000,000 ms.
    val date = if (jsonObject.has("t")) Date(TimeUnit.SECONDS.toMillis(jsonObject.get("t").asLong)) else null
    val speed = if (jsonObject.has("s")) jsonObject.get("s").asInt else null
    val angle = if (jsonObject.has("i")) jsonObject.get("i").asInt else null
    // valueOf requires the exact constant name; any other string throws IllegalArgumentException
    // rather than giving null.
    val type = if (jsonObject.has("type")) Node.Type.valueOf(jsonObject.get("type").asString) else null

    // A missing type, or any type other than STOP, gives a DataNode, which does not keep the type
    // value.
    return if (type == Node.Type.STOP) {
        val waitingTime = if (jsonObject.has("waiting_time")) jsonObject.get("waiting_time").asInt else null
        StopNode(latitude, longitude, date, speed, angle, type, waitingTime)
    } else {
        DataNode(latitude, longitude, date, speed, angle)
    }
}

/**
 * These helpers return null both for an absent key and for an explicit JSON null, so optional
 * fields never throw for being empty.
 */
private fun JsonObject.long(key: String): Long? = get(key)?.takeUnless { it.isJsonNull }?.asLong

private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt

private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

/**
 * Dates travel as epoch seconds. A string date is also read, in [SL_API_DATE_FORMAT].
 */
internal class SlnetDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Milliseconds are truncated to whole seconds: 1,999 ms is written as 1 and reads back as
     * 1,000 ms.
     */
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(TimeUnit.MILLISECONDS.toSeconds(src.time))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val value = json.asJsonPrimitive
        // isNumber decides which form is read. Text that does not match the pattern makes parse
        // throw ParseException out of this method.
        return if (value.isNumber) {
            Date(TimeUnit.SECONDS.toMillis(value.asLong))
        } else {
            synchronized(SL_API_DATE_FORMAT) { SL_API_DATE_FORMAT.parse(value.asString) }
        }
    }
}

internal class SlnetNodeAdapter : JsonDeserializer<Node> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Node =
        parseNode(json)
}

internal class SlnetNodeSupportAdapter : JsonDeserializer<NodeSupport> {

    /**
     * Field keys come from NodeSupport's own constants. lat and lng are checked for JSON null
     * inline, the same way the private helpers do it, and ts is in seconds.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NodeSupport {
        val node = json.asJsonObject
        return NodeSupport(
            lat = node[NodeSupport.LAT]?.takeUnless { it.isJsonNull }?.asDouble,
            lng = node[NodeSupport.LNG]?.takeUnless { it.isJsonNull }?.asDouble,
            date = node.long(NodeSupport.TS)?.let { Date(TimeUnit.SECONDS.toMillis(it)) },
            speed = node.int(NodeSupport.SPEED),
            speedIndex = node.int(NodeSupport.SPEED_INDEX)
        )
    }
}

/**
 * Command types travel as their aliases; an unknown alias reads as null.
 */
internal class SlnetCmdTypeAdapter : JsonSerializer<CmdType>, JsonDeserializer<CmdType> {

    override fun serialize(src: CmdType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(CmdTypeMapper.mapToAlias(src))

    /**
     * A non-string primitive is read through its text, so a number such as 5 becomes "5" and
     * returns null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CmdType? =
        CmdTypeMapper.mapToEnum(json.asString)
}

/**
 * Writes a command: its key, target value as 1 or 0, and its variables as one object.
 */
internal class SlnetCmdInputAdapter : JsonSerializer<CmdInput> {

    override fun serialize(src: CmdInput, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            // cmdKey is written as it is, without passing through CmdTypeMapper, so it must
            // already be the wire alias.
            addProperty(KEY_TYPE, src.cmdKey)
            addProperty(KEY_TARGET_VALUE, TargetValueMapper.mapToInt(src.targetValue))
            // The variables object is always present, as {} when the list is empty.
            add(KEY_VARIABLES, CmdVariablesMapper.mapToJson(src.variables))
        }
}

internal class SlnetCmdStateAdapter : JsonDeserializer<CmdState> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CmdState {
        val state = json.asJsonObject
        // Every field is optional: a missing or null key gives null rather than an exception. A
        // status code outside 1 to 6 becomes Unexpected, and value is turned into a Boolean by
        // TargetValueMapper.
        return CmdState(
            deviceId = state.long(KEY_DEVICE_ID),
            cmdId = state.string(KEY_CMD_ID),
            cmdKey = state.string(KEY_TYPE),
            targetValue = state.int(KEY_VALUE)?.let { TargetValueMapper.mapToBool(it) },
            status = state.int(KEY_STATUS)?.let { CmdStatusMapper.mapToEnum(it) },
            timeStart = state.long(KEY_TIME_START),
            timeStop = state.long(KEY_TIME_STOP),
            now = state.long(KEY_NOW)
        )
    }
}

internal class SlnetCmdStatusAdapter : JsonSerializer<CmdStatus>, JsonDeserializer<CmdStatus> {

    override fun serialize(src: CmdStatus, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(CmdStatusMapper.mapToValue(src))

    /**
     * Status codes are numeric: 2 reads as Completed, 42 reads as Unexpected(42), and serialize
     * writes 42 back.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CmdStatus =
        CmdStatusMapper.mapToEnum(json.asInt)
}

/**
 * Device functions travel as their aliases; an unknown alias reads as null.
 */
internal class SlnetDeviceFunctionAdapter : JsonSerializer<Function>, JsonDeserializer<Function> {

    override fun serialize(src: Function, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(FunctionMapper.mapToAlias(src))

    /**
     * FunctionMapper also logs and reports an unknown alias before this returns null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Function? =
        FunctionMapper.mapToEnum(json.asString)
}
