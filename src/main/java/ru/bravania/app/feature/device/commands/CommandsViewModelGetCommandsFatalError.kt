/*
 * Logs a fatal command-fetch failure at error level with the captured device's id and throwable;
 * it neither recovers nor rethrows.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device

private class CommandsViewModelGetCommandsFatalError(
    private val device: Device
) : (Throwable) -> Unit {

    /**
     * @param e Throwable
     */
    override fun invoke(e: Throwable) {
        SLog.e("CommandsViewModel", "[getCommands] fatal failure[%s]: %s", device.id, e)
    }
}
