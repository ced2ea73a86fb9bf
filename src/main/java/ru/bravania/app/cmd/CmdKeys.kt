/*
 * Holds the string keys that name each command, in one place so every caller uses the same
 * spelling.
 */
package ru.bravania.app.cmd

object CmdKeys {
    const val ARM = "arm"
    const val DISARM_TRUNK = "disarm_trunk"
    const val REBOOT = "reboot"
    /**
     * A constant's name does not always match its value letter for letter, e.g. MOTORHOURS_RESET
     * maps to "motohours_reset" and H_FREE to "hfree", so refer to the constant rather than
     * retyping the string.
     */
    const val MOTORHOURS_RESET = "motohours_reset"
    const val IGN = "ign"
    const val GET_BALANCE = "getbalance"
    const val IGN_START = "ign_start"
    const val IGN_START_MINUTES = "ign_start_nn"
    const val IGN_STOP = "ign_stop"
    const val GSM_CONTROL = "gsm_control"
    const val VALET = "valet"
    const val LOCK = "lock"
    const val OUT = "out"
    const val H_FREE = "hfree"
    const val ARM_START = "arm_start"
    const val ARM_STOP = "arm_stop"
    const val WEBASTO = "webasto"
    const val PANIC = "panic"
    const val UPDATE_INFO = "update_info"
    const val UPDATE_POSITION = "update_position"
    const val HIJACK = "hijack"
    const val POKE = "poke"
    const val TILT_BPASS = "tilt_bpass"
    const val SHOCK_BPASS = "shock_bpass"
    const val CALL = "call"
    const val ADD_SENS_BPASS = "add_sens_bpass"
    const val PUSH_MESSAGE = "push_message"
}
