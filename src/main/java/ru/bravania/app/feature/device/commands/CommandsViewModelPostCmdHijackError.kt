/*
 * Logs at error level a throwable raised while updating hijack after a command post; it is not
 * rethrown.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

private object CommandsViewModelPostCmdHijackError : (Throwable) -> Unit {

    /**
     * @param throwable Throwable
     */
    override fun invoke(throwable: Throwable) {
        SLog.e("CommandsViewModel", "[postCmd] update hijack error: %s", throwable)
    }
}
