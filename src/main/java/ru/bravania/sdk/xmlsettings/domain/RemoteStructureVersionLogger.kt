/*
 * Callback that logs the remote structure version at verbose level.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal object RemoteStructureVersionLogger : (String) -> Unit {

    override fun invoke(version: String) = SLog.v("XmlSettingsInteractor", "[loadStructureRemote] version: %s", version)

}
