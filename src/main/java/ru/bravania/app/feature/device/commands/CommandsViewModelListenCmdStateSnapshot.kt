/*
 * Logs each command-state snapshot it receives at verbose level; the snapshot is formatted through
 * %s and not otherwise read or changed.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

private object CommandsViewModelListenCmdStateSnapshot : (CmdStatesSnapshot) -> Unit {

    /**
     * @param snapshot CmdStatesSnapshot
     */
    override fun invoke(snapshot: CmdStatesSnapshot) {
        SLog.v("CommandsViewModel", "[listenCmdState] snapshot: %s", snapshot)
    }
}
