package ru.bravania.app.cmd

/**
 * Tells, per command, whether the default and the remote-key sound sets hold a sound.
 */
interface CmdSoundSelector {

    fun isEngineStartExist(): SoundExist

    fun isEngineStopExist(): SoundExist

    fun isPanicExist(): SoundExist

    fun isLockExist(): SoundExist

    fun isUnlockExist(): SoundExist

    fun isBeepExist(): SoundExist

    fun isCmdStartExist(): SoundExist

    fun isCmdFailedExist(): SoundExist

    fun isTrunkOpenExist(): SoundExist

    fun isWebastoExist(): SoundExist
}
