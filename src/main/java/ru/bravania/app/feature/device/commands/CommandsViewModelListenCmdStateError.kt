package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

/**
 * Listen cmd state error
 */
private object CommandsViewModelListenCmdStateError : (Throwable) -> Unit {

    /**
     * @param error Throwable
     */
    override fun invoke(error: Throwable) {
        // Logs a failure of the command-state stream; the error is not rethrown.
        SLog.e("CommandsViewModel", "[listenCmdState] failed: %s", error)
    }
}
