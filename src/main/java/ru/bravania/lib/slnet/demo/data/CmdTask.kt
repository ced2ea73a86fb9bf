package ru.bravania.lib.slnet.demo.data

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus

/**
 * Gives each command a 60-second window. For example, timeStart 1 000 gives timeStop 61 000.
 */
private const val CMD_TIME_OUT_MILLIS = 60_000L

internal class CmdTask(
    deviceId: Long,
    input: CmdInput
) {
    /**
     * This is a random Long in decimal, so it can be negative, for example "-42".
     */
    private val cmdId = Random.nextLong().toString()
    private val _state = AtomicReference<CmdState>() // поле "приватн", к нему только в write режиме
    /**
     * Every read returns a copy with now set to the current time, so the stored now
     * is never seen.
     */
    val state: CmdState get() = checkNotNull(_state.get()) { "_state cannot hold null state" }.copy(now = System.currentTimeMillis()) // поле в read режиме

    init {
        val currentMills = System.currentTimeMillis()
        val cmdKey = input.cmdKey
        val targetValue = input.targetValue

        // _state is filled here, before any caller can reach the task, so the null checks below
        // only fail if a null is set later.
        _state.set(
            CmdState(
                deviceId = deviceId,
                cmdId = cmdId,
                cmdKey = cmdKey,
                targetValue = targetValue,
                status = CmdStatus.InProgress,
                timeStart = currentMills,
                timeStop = CMD_TIME_OUT_MILLIS + currentMills,
                now = currentMills
            )
        )
    }

    /**
     * This returns the InProgress state at once. After 2.7 seconds, a computation thread stores a
     * Completed copy of that same state.
     */
    fun execute(): CmdState {
        val state = checkNotNull(_state.get()) { "_state cannot hold null state" }
        SLog.i("Slnet-CmdManager", "[task.execute] state: %s", state)
        Schedulers
            .computation()
            .scheduleDirect(
            {
                val newState = state.copy(status = CmdStatus.Completed)
                SLog.v("Slnet-CmdManager", "[execute] newState: %s", newState)
                _state.set(newState)
            },
            2700L,
            TimeUnit.MILLISECONDS
        )

        return state
    }
}
