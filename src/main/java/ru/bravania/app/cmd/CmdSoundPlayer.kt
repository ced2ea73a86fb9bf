/*
 * Declares playback for each command sound, with one isXSoundExist check per sound so callers can
 * test before playing; playEngine and playLock take the state as a flag beside their separate
 * start, stop, lock and unlock calls.
 */
package ru.bravania.app.cmd

/**
 * Plays the sound of a command.
 */
interface CmdSoundPlayer {

    fun playEngine(isStarted: Boolean)

    fun playEngineStart()

    fun playEngineStop()

    fun playPanic()

    fun playLock(isLocked: Boolean)

    fun playLock()

    fun playUnlock()

    fun playBeep()

    fun playCmdStart()

    fun playCmdFailed()

    fun playTrunkOpen()

    fun playWebasto()

    fun isEngineStartSoundExist(): Boolean

    fun isEngineStopSoundExist(): Boolean

    fun isPanicSoundExist(): Boolean

    fun isLockSoundExist(): Boolean

    fun isUnlockSoundExist(): Boolean

    fun isBeepSoundExist(): Boolean

    fun isCmdStartSoundExist(): Boolean

    fun isCmdFailedSoundExist(): Boolean

    fun isTrunkOpenSoundExist(): Boolean

    fun isWebastoSoundExist(): Boolean
}
