/*
 * Defines the string keys that identify device commands. It also adds an extension property that
 * turns a command item's key into the drawable used as its icon. The keys are matched by exact,
 * case-sensitive string equality, and any key without a branch gets a default icon.
 */
package ru.bravania.app.feature.device.commands

import androidx.annotation.DrawableRes
import ru.bravania.app.feature.device.R

/**
 * These values are compared directly against ItemCmd.key in the when below, so renaming a value
 * changes which command a branch matches.
 */
const val ADD_SENS_BPASS = "add_sens_bpass"
const val ARM = "arm"
const val ARM_START = "arm_start"
const val ARM_START_QUIET = "arm_start_quiet"
const val ARM_STOP = "arm_stop"
const val ARM_STOP_QUIET = "arm_stop_quiet"
const val CALL = "call"
const val DISARM_TRUNK = "disarm_trunk"
const val DVR = "dvr"
const val FLEX_0 = "flex_0"
const val FLEX_1 = "flex_1"
const val FLEX_2 = "flex_2"
const val FLEX_3 = "flex_3"
const val FLEX_4 = "flex_4"
const val FLEX_5 = "flex_5"
const val FLEX_6 = "flex_6"
const val FLEX_7 = "flex_7"
const val FLEX_8 = "flex_8"
const val FLEX_9 = "flex_9"
/**
 * This key has no underscore, so a raw key written as "get_balance" would not match it.
 */
const val GET_BALANCE = "getbalance"
const val GSM_CONTROL = "gsm_control"
const val HIJACK = "hijack"
/**
 * Like GET_BALANCE, this value has no underscore: "hfree".
 */
const val H_FREE = "hfree"
const val IGN = "ign"
const val IGN_START = "ign_start"
const val IGN_STOP = "ign_stop"
const val LOCK = "lock"
const val OUT = "out"
const val PANIC = "panic"
const val POKE = "poke"
const val PUMP = "pump"
const val PUSH_MESSAGE = "push_message"
const val REBOOT = "reboot"
const val SHOCK_BPASS = "shock_bpass"
const val TILT_BPASS = "tilt_bpass"
const val UPDATE_INFO = "update_info"
const val UPDATE_POSITION = "update_position"
const val VALET = "valet"
const val WEBASTO = "webasto"

/**
 * The annotation is placed on the getter so lint treats each read of this property as a drawable
 * resource id.
 */
@get:DrawableRes
val ItemCmd.drawableResId: Int
    get() = when (key) {
        ARM_START_QUIET -> R.drawable.ic_car_control_icon_arm_quiet
        ARM_STOP_QUIET -> R.drawable.ic_car_control_icon_disarm_quiet
        OUT -> R.drawable.ic_car_control_icon_out
        CALL -> R.drawable.ic_car_control_icon_call
        IGN_STOP -> R.drawable.ic_car_control_icon_ign_stop
        IGN_START -> R.drawable.ic_car_control_icon_ign_start
        HIJACK -> R.drawable.ic_car_control_icon_hijack
        DISARM_TRUNK -> R.drawable.ic_car_control_icon_trunk
        LOCK -> R.drawable.ic_car_control_icon_lock
        // All ten flex keys share the same icon as OUT, so they cannot be told apart by icon.
        FLEX_0, FLEX_1, FLEX_2, FLEX_3, FLEX_4, FLEX_5, FLEX_6, FLEX_7, FLEX_8, FLEX_9 -> R.drawable.ic_car_control_icon_out
        GSM_CONTROL -> R.drawable.ic_car_control_icon_gsm_control
        REBOOT -> R.drawable.ic_car_control_icon_reboot
        PANIC -> R.drawable.ic_car_control_icon_panic
        IGN -> R.drawable.ic_engine_24dp
        H_FREE -> R.drawable.ic_car_control_icon_hfree
        GET_BALANCE -> R.drawable.ic_car_control_icon_balance
        WEBASTO -> R.drawable.ic_car_control_icon_webasto
        TILT_BPASS -> R.drawable.ic_car_control_icon_tilt_bpass
        ARM_START -> R.drawable.ic_car_control_icon_arm_start
        ARM_STOP -> R.drawable.ic_car_control_icon_arm_stop
        POKE -> R.drawable.ic_car_control_icon_poke
        PUMP -> R.drawable.ic_gas
        DVR -> R.drawable.ic_dashcam_24dp
        ARM -> R.drawable.ic_car_control_icon_arm
        UPDATE_POSITION -> R.drawable.ic_car_control_icon_get_position
        SHOCK_BPASS -> R.drawable.ic_car_control_icon_shock_bpass
        ADD_SENS_BPASS -> R.drawable.ic_car_control_icon_add_sens_bpass
        VALET -> R.drawable.ic_car_control_icon_valet
        else -> R.drawable.ic_command_default
    }
