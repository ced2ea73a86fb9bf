package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the payload stays null rather than defaulting to
 * false or 0. isEmpty relies on this to tell "no flags sent" from "all flags off".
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
    // Looks a flag up by its JSON key, not its Kotlin name, so "run" returns ign and "ign" returns
    // eng. Int fields and unknown keys give null. "hlock" is true when the map has any entry, even
    // if every value is false; an empty map gives false.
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

    // A null hijack flag counts as not hijacked.
    fun isHijack() = hijack == true
}
