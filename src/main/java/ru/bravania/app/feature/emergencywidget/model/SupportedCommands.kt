/*
 * Lists each supported command with its key, its target state and an optional SMS text override.
 */
package ru.bravania.app.feature.emergencywidget.model

import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueNone
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOff
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValueOn

internal enum class SupportedCommands(
    val key: String,
    val target: CmdTargetValue,
    val overrideSms: String? = null
) {
    CALL("call", CmdTargetValueNone),
    ARM_STOP("arm_stop", CmdTargetValueOff),
    ARM_START("arm_start", CmdTargetValueOn),
    /**
     * VALET_OFF and VALET_ON share the key "valet" and differ only by target, so a key alone does
     * not pick one entry.
     */
    VALET_OFF("valet", CmdTargetValueOff),
    VALET_ON("valet", CmdTargetValueOn),
    HIJACK_OFF("hijack", CmdTargetValueOff, "30 "),
    IGN_START("ign_start", CmdTargetValueOn),
    IGN_STOP("ign_stop", CmdTargetValueOff)
}
