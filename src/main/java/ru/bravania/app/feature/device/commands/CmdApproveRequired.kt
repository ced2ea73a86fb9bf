package ru.bravania.app.feature.device.commands

/**
 * A command that waits for the user (a PIN code, a confirmation, the engine run minutes) before it
 * is posted.
 */
data class CmdApproveRequired(
    val deviceId: Long,
    val key: String
)
