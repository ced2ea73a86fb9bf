/*
 * Is the last step of the remote structure load. It compares the incoming files with the local
 * ones, then either completes empty or hands the files, properties and roles to the interactor's
 * parser.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

/** [loadStructureRemote] step: parses the remote files unless they equal the local ones. */
internal class RemoteStructureParser(
        private val local: XmlSettingsFiles,
        private val deviceId: Long,
        private val impl: XmlSettingsInteractorImpl
) : (Triple<XmlSettingsFiles, DeviceProperties, Roles>) -> MaybeSource<out XmlSettingsStructure> {

    override fun invoke(triple: Triple<XmlSettingsFiles, DeviceProperties, Roles>): MaybeSource<out XmlSettingsStructure> {
        val (files, properties, roles) = triple
        // The equality check also holds when the remote load failed and the local files were
        // substituted, so the chain ends with no structure emitted.
        if (files == local) {
            SLog.w("XmlSettingsInteractor", "[loadStructureRemote] skip; local and remote files are equal: %s", deviceId)
            return Maybe.empty()
        }
        return impl.parseRemoteStructure(deviceId, files, properties, roles)
    }
}
