/*
 * Success callback for a command fetch that logs, at verbose level, the captured device's id
 * together with the whole pair of Commands and ItemsCmd.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.device.domain.model.Device

private class CommandsViewModelGetCommandsSucceed(
    private val device: Device
) : (Pair<Commands, ItemsCmd>) -> Unit {

    /**
     * @param pair Pair<Commands, ItemsCmd>
     */
    override fun invoke(pair: Pair<Commands, ItemsCmd>) {
        SLog.v("CommandsViewModel", "[getCommands] succeed[%s]: %s", device.id, pair)
    }
}
