package ru.bravania.sdk.cmd.domain.engine

/**
 * State of the command of one device.
 */
sealed class CmdState

/**
 * No command is performed for the device.
 */
object CmdStateIdle : CmdState()

/**
 * A state of a command task that has been started.
 */
sealed class CmdStateLifecycle : CmdState() {

    abstract val task: CmdTask

    val deviceId: Long get() = task.deviceId
}

data class CmdStateOngoing(override val task: CmdTask) : CmdStateLifecycle()

sealed class CmdStateFinished : CmdStateLifecycle()

data class CmdStateCompleted(override val task: CmdTask, val targetValue: CmdTargetValue) : CmdStateFinished()

data class CmdStateFailed(override val task: CmdTask, val error: Throwable) : CmdStateFinished()

data class CmdStateCanceled(override val task: CmdTask) : CmdStateFinished()
