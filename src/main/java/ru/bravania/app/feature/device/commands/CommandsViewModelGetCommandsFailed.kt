/*
 * Error handler for a command fetch that logs the captured device's id and the throwable at error
 * level, and does nothing else.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device

private class CommandsViewModelGetCommandsFailed(
    private val device: Device
) : (Throwable) -> Unit {

    /**
     * @param e Throwable
     */
    override fun invoke(e: Throwable) {
        SLog.e("CommandsViewModel", "[getCommands] failed[%s]: %s", device.id, e)
    }
}
