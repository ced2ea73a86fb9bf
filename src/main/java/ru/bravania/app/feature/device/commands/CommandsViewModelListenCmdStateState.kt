/*
 * Logs each single command state it is handed at verbose level, formatted with %s; nothing else
 * happens to it.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdState

private object CommandsViewModelListenCmdStateState : (CmdState) -> Unit {

    /**
     * @param state CmdState
     */
    override fun invoke(state: CmdState) {
        SLog.v("CommandsViewModel", "[listenCmdState] state: %s", state)
    }
}
