package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

/**
 * On send sms click
 */
private object CommandsViewModelOnSendSmsClickError : (Throwable) -> Unit {

    /**
     * @param throwable Throwable
     */
    override fun invoke(throwable: Throwable) {
        // Logs the failure text only; no throwable is passed ahead of the message.
        SLog.e("CommandsViewModel", "[onSendSmsClick] failed: %s", throwable)
    }
}
