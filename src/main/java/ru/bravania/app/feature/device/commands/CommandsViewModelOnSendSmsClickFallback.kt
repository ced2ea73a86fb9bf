/*
 * Logs each SmsFallback it receives at verbose level under the onSendSmsClick tag; no other action
 * is taken.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.exception.SmsFallback

private object CommandsViewModelOnSendSmsClickFallback : (SmsFallback) -> Unit {

    /**
     * @param fallback SmsFallback
     */
    override fun invoke(fallback: SmsFallback) {
        SLog.v("CommandsViewModel", "[onSendSmsClick] fallback: %s", fallback)
    }
}
