package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName
/**
 * Snapshot of device flags read from JSON by Gson, where each property takes the key named in its
 * annotation. Every field is nullable, and a key missing from the payload stays null, so null
 * means "not reported" rather than false. Boolean flags, Int timers and counters, and a map of
 * hood locks all sit side by side here.
 */
data class State(
    @SerializedName("add_sens_bpass") val addSensBpass: Boolean?,
    @SerializedName("alarm") val alarm: Boolean?,
    @SerializedName("arm") val arm: Boolean?,
    @SerializedName("arm_auth_wait") val armAuthWait: Boolean?,
    @SerializedName("arm_moving_pb") val armMovingPb: Boolean?,
    @SerializedName("door") val door: Boolean?,
    @SerializedName("hbrake") val hBrake: Boolean?,
    @SerializedName("hfree") val hFree: Boolean?,
    @SerializedName("hijack") val hijack: Boolean?,
    @SerializedName("hood") val hood: Boolean?,
    // The "run" key is exposed as ign and the "ign" key as eng
    @SerializedName("run") val ign: Boolean?,
    @SerializedName("ign") val eng: Boolean?,
    @SerializedName("neutral") val neutral: Boolean?,
    @SerializedName("out") val out: Boolean?,
    @SerializedName("pbrake") val pBrake: Boolean?,
    @SerializedName("r_start") val rStart: Boolean?,
    @SerializedName("shock_bpass") val shockBpass: Boolean?,
    @SerializedName("tilt_bpass") val tiltBpass: Boolean?,
    @SerializedName("trunk") val trunk: Boolean?,
    @SerializedName("valet") val valet: Boolean?,
    @SerializedName("webasto") val webasto: Boolean?,
    @SerializedName("r_start_timer") val rStartTimer: Int?,
    @SerializedName("webasto_timer") val webastoTimer: Int?,
    @SerializedName("dvr") val dvr: Boolean?,
    @SerializedName("dvr_timer") val dvrTimer: Int?,
    @SerializedName("motohrs") val motorHours: Int?,
    @SerializedName("hlock") val hoodLocks: HashMap<String, Boolean>?,
    @SerializedName("superuser") val superUser: Boolean?,
    @SerializedName("stay_home") val stayHome: Boolean?,
    @SerializedName("relay") val relay: Boolean?,
    @SerializedName("ts") val ts: Int?
) {
    // Looks up a flag by its JSON key, not by its Kotlin property name, so callers can pass the
    // same strings the payload uses. "hlock" turns the lock map into a single answer: a null map
    // gives null, an empty map gives false, and a map with any entry gives true. For example,
    // {"1": false} gives true even though its only value is false. Timer keys, "motohrs", "ts" and
    // any unknown key fall to else and return null, so null here can mean either an unset flag or
    // a key that is not a flag.
    operator fun get(property: String): Boolean? = when (property) {
        "add_sens_bpass" -> addSensBpass
        "alarm" -> alarm
        "arm" -> arm
        "arm_auth_wait" -> armAuthWait
        "arm_moving_pb" -> armMovingPb
        "door" -> door
        "hbrake" -> hBrake
        "hfree" -> hFree
        "hijack" -> hijack
        "hlock" -> hoodLocks?.isNotEmpty()
        "hood" -> hood
        "run" -> ign
        "ign" -> eng
        "neutral" -> neutral
        "out" -> out
        "pbrake" -> pBrake
        "r_start" -> rStart
        "shock_bpass" -> shockBpass
        "tilt_bpass" -> tiltBpass
        "trunk" -> trunk
        "valet" -> valet
        "webasto" -> webasto
        "dvr" -> dvr
        "superuser" -> superUser
        "stay_home" -> stayHome
        "relay" -> relay
        else -> null
    }

    // Timers, motor hours and ts are not taken into account
    fun isEmpty() = listOf(
        addSensBpass,
        alarm,
        arm,
        armAuthWait,
        armMovingPb,
        door,
        hBrake,
        hFree,
        hijack,
        hood,
        ign,
        eng,
        neutral,
        out,
        pBrake,
        rStart,
        shockBpass,
        tiltBpass,
        trunk,
        valet,
        webasto,
        dvr,
        superUser,
        stayHome,
        relay
    ).all { it == null } && !(hoodLocks?.isNotEmpty() ?: false)

    // Both null and false count as no hijack here, so only an explicit true from the payload
    // returns true.
    fun isHijack() = hijack == true
}

/**
 * Wire key names shared within this file; AlarmState's annotations take its JSON keys from these
 * values, so changing a value changes which key Gson reads.
 */
private const val KEY_UNKNOWN = "unknown"
private const val KEY_ARM = "arm"
private const val KEY_ARM_START = "arm_start"
private const val KEY_ARM_STOP = "arm_stop"
private const val KEY_IGN_START = "ign_start"
private const val KEY_IGN_STOP = "ign_stop"
private const val KEY_PANIC = "panic"
private const val KEY_MOTORHOURS = "motohrs"
/**
 * AlarmState.ign binds straight to the "ign" key, whereas State exposes that same key as eng. The
 * same wire key therefore lands under different names in the two classes.
 */
private const val KEY_IGN = "ign"
private const val KEY_WEBASTO = "webasto"
private const val KEY_MOVE = "move"
private const val KEY_RUN = "run"
private const val KEY_DOOR = "door"
private const val KEY_LOCK = "lock"
private const val KEY_HOOD_LOCKS = "hlock"
private const val KEY_ALARM = "alarm"
private const val KEY_RELAY = "relay"
private const val KEY_CALL = "call"
private const val KEY_ADD_L = "add_l"
private const val KEY_GET_BALANCE = "getbalance"
private const val KEY_UPDATE_POSITION = "update_position"
private const val KEY_UPDATE_INFO = "update_info"
private const val KEY_POKE = "poke"
private const val KEY_DISARM_TRUNK = "disarm_trunk"
private const val KEY_SUPER_USER = "superuser"
private const val KEY_KEY = "key"
private const val KEY_REBOOT = "reboot"
private const val KEY_DISARM_KEYLESS = "disarm_keyless"
private const val KEY_HOOD = "hood"
private const val KEY_TRUNK = "trunk"
private const val KEY_P_BRAKE = "pbrake"
private const val KEY_H_BRAKE = "hbrake"
private const val KEY_NEUTRAL = "neutral"
private const val KEY_HIJACK = "hijack"
private const val KEY_STAY_HOME = "stay_home"
private const val KEY_GSM_CONTROL = "gsm_control"
private const val KEY_TILT = "tilt"
private const val KEY_DVR = "dvr"
private const val KEY_SHOCK_L = "shock_l"
private const val KEY_TILT_BPASS = "tilt_bpass"
private const val KEY_SHOCK_BPASS = "shock_bpass"
private const val KEY_ADD_SENS_BPASS = "add_sens_bpass"
private const val KEY_TYPE = "type"
private const val KEY_H_FREE = "hfree"
private const val KEY_ARM_KEYLESS = "arm_keyless"
private const val KEY_ADD_H = "add_h"
private const val KEY_SHOCK_H = "shock_h"
private const val KEY_TITLE = "title"
private const val KEY_ARM_MOVING_PB = "arm_moving_pb"
private const val KEY_ARM_AUTH_WAIT = "arm_auth_wait"
private const val KEY_TS = "ts"
private const val KEY_OUT = "out"
private const val KEY_VALET = "valet"
private const val KEY_POSITION = "position"
private const val KEY_PUSH_MESSAGE = "push_message"
private const val KEY_R_START = "r_start"
private const val KEY_R_START_TIMER = "r_start_timer"
private const val KEY_DVR_TIMER = "dvr_timer"
private const val KEY_WEBASTO_TIMER = "webasto_timer"

/**
 * Alarm flags per zone: a true flag means that zone raised the alarm.
 */
data class AlarmState(
    @SerializedName(KEY_DOOR) val door: Boolean? = null,
    @SerializedName(KEY_HOOD) val hood: Boolean? = null,
    @SerializedName(KEY_TRUNK) val trunk: Boolean? = null,
    @SerializedName(KEY_H_BRAKE) val hbrake: Boolean? = null,
    @SerializedName(KEY_IGN) val ign: Boolean? = null,
    @SerializedName(KEY_SHOCK_L) val shockL: Boolean? = null,
    @SerializedName(KEY_SHOCK_H) val shockH: Boolean? = null,
    @SerializedName(KEY_TILT) val tilt: Boolean? = null,
    @SerializedName(KEY_MOVE) val move: Boolean? = null,
    @SerializedName(KEY_ADD_L) val addL: Boolean? = null,
    @SerializedName(KEY_ADD_H) val addH: Boolean? = null
) {
    /**
     * This is a getter, so the list is rebuilt on every access and always reflects the current
     * fields. It holds all eleven zone flags. Order does not matter, because hasAlarm and isEmpty
     * only test membership. Adding a new zone field without listing it here leaves that field out
     * of both checks.
     */
    private val flags get() = listOf(door, hood, trunk, hbrake, ign, shockL, shockH, tilt, move, addL, addH)

    /**
     * True as soon as one zone is explicitly true; false and null are treated alike. For example,
     * door = false, tilt = true and all others null gives true, while all eleven false gives
     * false.
     */
    val hasAlarm: Boolean
        get() = flags.any { it == true }

    /**
     * True only when no zone was reported at all. An object with every flag set to false is not
     * empty, yet hasAlarm is still false. The two checks together separate "no alarm data" from
     * "data received, no alarm raised".
     */
    fun isEmpty() = flags.all { it == null }
}
