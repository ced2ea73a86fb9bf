package ru.bravania.app.feature.cmdconfirmation.model

/**
 * The command that CmdConfirmationActivity was opened for, read from its intent: given by key and
 * name ([CmdParamsDefined]) or by alias only ([CmdParamsAlias]), with the source action.
 */
sealed class CmdParams

/** A command whose key and name are known; [action] is the source that asked for it. */
sealed class CmdParamsDefined(val action: String) : CmdParams() {
    abstract val cmdKey: String
    abstract val cmdName: String
}

/** A command for the selected device (widget, shortcut, voice). */
data class CmdParamsCommon(
    override val cmdKey: String,
    override val cmdName: String,
    val cmdAction: String
) : CmdParamsDefined(cmdAction)

/** A command for the device that a notification named. */
data class CmdParamsNotification(
    val deviceId: Long,
    override val cmdKey: String,
    override val cmdName: String,
    val cmdAction: String
) : CmdParamsDefined(cmdAction)

/** A command given by its alias (its key in the device's command list); the name comes from that list. */
data class CmdParamsAlias(val alias: String, val action: String) : CmdParams()

/** What the confirmation dialog shows: the device, the command and its description. */
data class CmdProperties(val deviceName: String, val cmdName: String, val description: String)

/** The device's command list holds no command of the alias asked for. */
class CommandNotFoundException : Exception("command not found")
