/*
 * Looks up this device's entry in each command-state snapshot; if present and not CmdStateIdle it
 * fires the view model's onCmdAlreadyRunning, while a missing or idle entry does nothing.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.cmd.domain.engine.CmdStateIdle
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

private class CommandsViewModelPostCmdRunningCheck(
    private val deviceId: Long,
    private val model: CommandsViewModel
) : (CmdStatesSnapshot) -> Unit {

    /**
     * @param cmdStates CmdStatesSnapshot
     */
    override fun invoke(cmdStates: CmdStatesSnapshot) {
        cmdStates[deviceId]
            ?.takeIf { it !is CmdStateIdle }
            ?.let { model.onCmdAlreadyRunning.call() }
    }
}
