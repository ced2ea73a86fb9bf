/*
 * Error callback that logs a failed remote structure load at error level.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal object RemoteStructureErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = SLog.e("XmlSettingsInteractor", "[loadStructureRemote] error: %s", error)

}
