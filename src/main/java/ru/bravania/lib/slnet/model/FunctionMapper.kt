/*
 * Translates device function aliases to Function constants and back. Both tables hold the same 37
 * alias pairs, and mapToAlias has no else, so it lists every constant. Any Function therefore
 * survives mapToAlias followed by mapToEnum unchanged. An alias outside the table is logged,
 * reported and returned as null instead of throwing.
 */
package ru.bravania.lib.slnet.model

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Function
import ru.bravania.lib.slnet.model.device.Function.*

internal object FunctionMapper {

    private const val TAG = "FunctionMapper"

    // Matching is exact and case-sensitive, so "STATE" or "state " both take the else branch and
    // return null.
    internal fun mapToEnum(alias: String): Function? = when (alias) {
        "state" -> STATE
        "info" -> INFO
        "position" -> POSITION
        "hfree" -> H_FREE
        "tracking" -> TRACKING
        "controls" -> CONTROLS
        "controls_restricted" -> CONTROLS_RESTRICTED
        "adv_controls" -> ADV_CONTROLS
        "events" -> EVENTS
        "wakeups" -> WAKEUPS
        "adv_state" -> ADV_STATE
        "adv_guard" -> ADV_GUARD
        "push" -> PUSH
        "icon_here" -> ICON_HERE
        "xml_cfg" -> XML_CFG
        "webasto_cfg" -> WEBASTO_CFG
        "shock_cfg" -> SHOCK_CFG
        "rstart_cfg" -> R_START_CFG
        "mon_cfg" -> MON_CFG
        "scoring" -> SCORING
        "eng_sensor" -> ENG_SENSOR
        "int_sensor" -> INT_SENSOR
        "ble" -> BLE
        "ble2" -> BLE_2
        "ble_gen5" -> BLE_GEN5
        "gsm" -> GSM
        "offless_hijack" -> OFFLESS_HIJACK
        "obd_params" -> OBD_PARAMS
        "prolong_rstart" -> PROLONG_RSTART
        "prolong_webasto" -> PROLONG_WEBASTO
        "gsm_control" -> GSM_CONTROL
        "superuser" -> SUPER_USER
        "reed" -> REED
        "battery_start" -> R_START_BATTERY
        "trunk_sharing" -> TRUNK
        "parking_pay" -> PARKING_PAY
        "motorhours_reset" -> MOTORHOURS_RESET
        else -> {
            // The exception goes to SLog.report without being thrown, so parsing carries on with a
            // null function.
            SLog.e(TAG, "[mapToEnum] unexpected function alias: %s", alias)
            SLog.report(IllegalStateException("[FunctionMapper.mapToEnum] unexpected function alias: $alias"))
            null
        }
    }

    // Aliases do not follow the constant names: R_START_BATTERY is "battery_start", TRUNK is
    // "trunk_sharing" and SUPER_USER is "superuser". A new constant needs its string added both
    // here and in mapToEnum.
    internal fun mapToAlias(function: Function): String = when (function) {
        STATE -> "state"
        INFO -> "info"
        POSITION -> "position"
        H_FREE -> "hfree"
        TRACKING -> "tracking"
        CONTROLS -> "controls"
        CONTROLS_RESTRICTED -> "controls_restricted"
        ADV_CONTROLS -> "adv_controls"
        EVENTS -> "events"
        WAKEUPS -> "wakeups"
        ADV_STATE -> "adv_state"
        ADV_GUARD -> "adv_guard"
        PUSH -> "push"
        ICON_HERE -> "icon_here"
        XML_CFG -> "xml_cfg"
        WEBASTO_CFG -> "webasto_cfg"
        SHOCK_CFG -> "shock_cfg"
        // R_START_CFG is written "rstart_cfg", with no underscore after the r, matching the string
        // the read side expects.
        R_START_CFG -> "rstart_cfg"
        MON_CFG -> "mon_cfg"
        SCORING -> "scoring"
        ENG_SENSOR -> "eng_sensor"
        INT_SENSOR -> "int_sensor"
        BLE -> "ble"
        BLE_2 -> "ble2"
        BLE_GEN5 -> "ble_gen5"
        GSM -> "gsm"
        OFFLESS_HIJACK -> "offless_hijack"
        OBD_PARAMS -> "obd_params"
        PROLONG_RSTART -> "prolong_rstart"
        PROLONG_WEBASTO -> "prolong_webasto"
        GSM_CONTROL -> "gsm_control"
        SUPER_USER -> "superuser"
        REED -> "reed"
        R_START_BATTERY -> "battery_start"
        TRUNK -> "trunk_sharing"
        PARKING_PAY -> "parking_pay"
        MOTORHOURS_RESET -> "motorhours_reset"
    }
}
