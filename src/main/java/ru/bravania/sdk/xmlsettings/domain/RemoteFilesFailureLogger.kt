/*
 * Error callback that logs a failed remote files load at debug level.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal object RemoteFilesFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.d("XmlSettingsInteractor", "[loadFilesRemote] failed: %s", error)
    }
}
