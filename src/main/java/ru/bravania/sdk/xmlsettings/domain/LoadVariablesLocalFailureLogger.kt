/*
 * Logs a failed local variables load as an error under the interactor's tag, with the throwable.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal object LoadVariablesLocalFailureLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", "[loadVariablesLocal] failed: %s", e)
    }
}
