/*
 * Logs a command-click failure at error level, passing the throwable both as the logged exception
 * and as a format argument.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

private object CommandsViewModelOnCmdClickError : (Throwable) -> Unit {

    /**
     * @param throwable Throwable
     */
    override fun invoke(throwable: Throwable) {
        SLog.e("CommandsViewModel", throwable, "[onCmdClick] failed: %s", throwable)
    }
}
