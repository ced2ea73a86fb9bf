/*
 * Logs a failed connection reset as an error under the interactor's tag, with the throwable.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal object ConnectionResetErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", "[obtainConnection] slp reset error = %s", e)
    }
}
