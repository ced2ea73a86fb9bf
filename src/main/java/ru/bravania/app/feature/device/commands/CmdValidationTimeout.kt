package ru.bravania.app.feature.device.commands

/**
 * A command refused because it was sent again too soon; timeLeft is the wait, ready to show.
 */
sealed class CmdValidationTimeout {
    abstract val timeLeft: String
}

data class CmdValidationTimeoutGetBalance(override val timeLeft: String) : CmdValidationTimeout()

data class CmdValidationTimeoutUpdateInfo(override val timeLeft: String) : CmdValidationTimeout()
