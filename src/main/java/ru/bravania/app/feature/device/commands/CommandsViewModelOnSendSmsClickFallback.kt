package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.exception.SmsFallback

private object CommandsViewModelOnSendSmsClickFallback : (SmsFallback) -> Unit {

    /**
     * @param it SmsFallback
     */
    override fun invoke(it: SmsFallback) {
        // An SmsFallback is only logged at verbose level, not at error level.
        SLog.v("CommandsViewModel", "[onSendSmsClick] fallback: %s", it)
    }
}
