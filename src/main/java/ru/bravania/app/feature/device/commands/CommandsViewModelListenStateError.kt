/*
 * Error handler for the state listener that logs the throwable at error level and does not rethrow
 * it.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

/**
 * Listen state error
 */
private object CommandsViewModelListenStateError : (Throwable) -> Unit {

    /**
     * @param error Throwable
     */
    override fun invoke(error: Throwable) {
        SLog.e("CommandsViewModel", "[listenState] failed: %s", error)
    }
}
