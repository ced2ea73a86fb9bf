/*
 * Projects a pair of Commands and view items back to its first element, the Commands, dropping the
 * ItemsCmd.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.cmd.domain.model.Commands

private object CommandsViewModelGetCommandsSelect : (Pair<Commands, ItemsCmd>) -> Commands {

    /**
     * @param pair Pair<Commands, ItemsCmd>
     * @return Commands
     */
    override fun invoke(pair: Pair<Commands, ItemsCmd>): Commands {
        return pair.first
    }
}
