package ru.bravania.lib.slnet.demo.data

import java.util.HashMap
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus

// сохраняем состояния команд в дейста в мап-е по ключу `device_id`, каждое следущее состояние заменякет
// предыдущее
class SlnetCmdManager {
    /**
     * Holds at most one task per device. A new postCmd for the same device replaces the older
     * task.
     */
    private val ongoing = HashMap<Long, CmdTask>()

    fun postCmd(deviceId: Long, input: CmdInput): CmdState {
        SLog.d("Slnet-CmdManager", "[postCmd] deviceId: %s, input: %s", deviceId, input)

        val task = CmdTask(deviceId, input)

        synchronized(ongoing) { ongoing[deviceId] = task }

        // The task runs outside the lock, so the entry becomes visible before its timer is
        // scheduled.
        return task.execute()
    }

    /**
     * cmdId is not compared with the stored task. It is only passed on when no task exists.
     */
    fun getCmdState(deviceId: Long, cmdId: String): CmdState = synchronized(ongoing) {
        val curState = ongoing[deviceId]?.state

        if (curState != null) {
            SLog.v("Slnet-CmdManager", "[getCmdState] deviceId: %s, cmdId: %s, curState: %s", deviceId, cmdId, curState)
            // A Completed state is returned once and then dropped, so the next call for this
            // device gets buildUnknownState.
            if (curState.status == CmdStatus.Completed) ongoing.remove(deviceId)
            curState
        } else buildUnknownState(deviceId, cmdId)
    }
}

/**
 * The state of a command this manager no longer holds: its outcome is unknown.
 */
private fun buildUnknownState(deviceId: Long, cmdId: String) = CmdState(
    deviceId = deviceId,
    cmdId = cmdId,
    cmdKey = null,
    targetValue = null,
    status = CmdStatus.NoData,
    timeStart = null,
    timeStop = null,
    now = System.currentTimeMillis()
)
