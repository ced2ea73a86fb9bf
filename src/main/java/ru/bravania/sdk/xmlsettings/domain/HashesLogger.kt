/*
 * Logs received hashes at debug level under the XmlSettingsInteractor tag, labelled with the
 * loadFilesRemote step.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Hashes

private object HashesLogger : (Hashes) -> Unit {
    override fun invoke(hashes: Hashes) {
        SLog.d("XmlSettingsInteractor", "[loadFilesRemote] hashes: %s", hashes)
    }
}
