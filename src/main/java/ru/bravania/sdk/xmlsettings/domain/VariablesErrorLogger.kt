/*
 * Logs variables fetch failures, passing the throwable separately and as the message argument.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog

private object VariablesErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", e, "[fetchVariables] failed completely: %s", e)
    }
}
