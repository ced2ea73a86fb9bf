package ru.bravania.app.cmd

/**
 * Default command sound player and the one used for remote key commands.
 */
class CmdSoundPlayerDelegates(
    val default: CmdSoundPlayer,
    val remoteKey: CmdSoundPlayer
)
