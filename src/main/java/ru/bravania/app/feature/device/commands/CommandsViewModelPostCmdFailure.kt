/*
 * On a failed command post, logs the device id and throwable, then calls
 * commandsInternal.update(true, false) on the view model before passing the throwable to
 * handleCmdFailure.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

private class CommandsViewModelPostCmdFailure(
    private val deviceId: Long,
    private val model: CommandsViewModel
) : (Throwable) -> Unit {

    /**
     * @param throwable Throwable
     */
    override fun invoke(throwable: Throwable) {
        SLog.e("CommandsViewModel", "[postCmd] failed[%s]: %s", deviceId, throwable)
        model.commandsInternal.update(true, false)
        model.handleCmdFailure(throwable)
    }
}
