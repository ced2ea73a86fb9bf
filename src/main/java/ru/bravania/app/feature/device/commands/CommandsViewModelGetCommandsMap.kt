/*
 * Maps a pair of command sets to a new pair: the first Commands passes through unchanged, and the
 * second is turned into ItemsCmd by mapToView with the captured device.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.device.domain.model.Device

private class CommandsViewModelGetCommandsMap(
    private val device: Device
) : (Pair<Commands, Commands>) -> Pair<Commands, ItemsCmd> {

    /**
     * @param pair Pair<Commands, Commands>
     * @return Pair<Commands, ItemsCmd>
     */
    override fun invoke(pair: Pair<Commands, Commands>): Pair<Commands, ItemsCmd> {
        val (payload, filtered) = pair
        return payload to mapToView(filtered, device)
    }
}
