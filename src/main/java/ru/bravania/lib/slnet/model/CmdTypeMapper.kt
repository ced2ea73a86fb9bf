/*
 * Translates command types to and from the string aliases used on the wire. mapToAlias covers
 * every CmdType, because its when has no else and must stay exhaustive. mapToEnum knows fewer
 * aliases: reboot, gsm_control, arm_keyless and disarm_keyless are written out, but reading them
 * back falls into the null branch. Matching is exact, so a difference in case or whitespace also
 * gives null.
 */
package ru.bravania.lib.slnet.model

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.cmd.CmdType
import ru.bravania.lib.slnet.model.cmd.CmdType.*

internal object CmdTypeMapper {

    private const val TAG = "CmdTypeMapper"

    fun mapToEnum(alias: String): CmdType? = when (alias) {
        "ign" -> IGN
        "arm" -> ARM
        "arm_stop" -> ARM_STOP
        "arm_start" -> ARM_START
        "ign_stop" -> IGN_STOP
        "ign_start" -> IGN_START
        "hijack" -> HIJACK
        "valet" -> VALET
        "poke" -> POKE
        "out" -> OUT
        "call" -> CALL
        "lock" -> LOCK
        "update_position" -> UPDATE_POSITION
        "hfree" -> H_FREE
        "panic" -> PANIC
        "shock_bpass" -> SHOCK_BPASS
        "add_sens_bpass" -> ADD_SENS_BPASS
        "tilt_bpass" -> TILT_BPASS
        "webasto" -> WEBASTO
        "getbalance" -> GET_BALANCE
        "update_info" -> UPDATE_INFO
        "push_message" -> PUSH_MESSAGE
        "disarm_trunk" -> DISARM_TRUNK
        else -> {
            // An unknown alias is logged and reported as an IllegalStateException but not thrown,
            // so callers receive null and must handle it.
            SLog.e(TAG, "[mapToEnum] unexpected cmd alias: %s", alias)
            SLog.report(IllegalStateException("[CmdTypeMapper.mapToEnum] unexpected cmd alias: $alias"))
            null
        }
    }

    // Several aliases differ from the constant names: H_FREE is "hfree" and GET_BALANCE is
    // "getbalance". Because of this, the enum name cannot stand in for this table.
    fun mapToAlias(cmdType: CmdType): String = when (cmdType) {
        IGN -> "ign"
        ARM -> "arm"
        ARM_STOP -> "arm_stop"
        ARM_START -> "arm_start"
        IGN_STOP -> "ign_stop"
        IGN_START -> "ign_start"
        HIJACK -> "hijack"
        VALET -> "valet"
        POKE -> "poke"
        OUT -> "out"
        CALL -> "call"
        REBOOT -> "reboot"
        SHOCK_BPASS -> "shock_bpass"
        ADD_SENS_BPASS -> "add_sens_bpass"
        TILT_BPASS -> "tilt_bpass"
        WEBASTO -> "webasto"
        GSM_CONTROL -> "gsm_control"
        H_FREE -> "hfree"
        DISARM_TRUNK -> "disarm_trunk"
        PANIC -> "panic"
        CmdType.GET_BALANCE -> "getbalance"
        CmdType.UPDATE_INFO -> "update_info"
        CmdType.LOCK -> "lock"
        CmdType.ARM_KEYLESS -> "arm_keyless"
        CmdType.DISARM_KEYLESS -> "disarm_keyless"
        CmdType.UPDATE_POSITION -> "update_position"
        CmdType.PUSH_MESSAGE -> "push_message"
    }
}
