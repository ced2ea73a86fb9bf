/*
 * Side-effect callback that logs, at debug level, the files gathered while loading the structure
 * remotely.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

internal object RemoteStructureFilesLogger : (XmlSettingsFiles) -> Unit {

    override fun invoke(files: XmlSettingsFiles) = SLog.d("XmlSettingsInteractor", "[loadStructureRemote] files: %s", files)

}
