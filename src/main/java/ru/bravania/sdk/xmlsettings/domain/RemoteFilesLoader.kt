/*
 * Takes the version, properties and roles triple and fetches the remote files for that version. It
 * emits a new triple in which only the files change, while the properties and roles pass through
 * as they are.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.MaybeSource
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

/** [loadStructureRemote] step: loads the remote files, falling back to the local ones on error. */
internal class RemoteFilesLoader(
        private val impl: XmlSettingsInteractorImpl,
        private val deviceId: Long,
        private val local: XmlSettingsFiles
) : (Triple<String, DeviceProperties, Roles>) -> MaybeSource<out Triple<XmlSettingsFiles, DeviceProperties, Roles>> {

    override fun invoke(
            triple: Triple<String, DeviceProperties, Roles>
    ): MaybeSource<out Triple<XmlSettingsFiles, DeviceProperties, Roles>> {
        val (version, properties, roles) = triple
        // On any load failure, onErrorReturn substitutes the local files, so the chain continues
        // instead of failing.
        return impl.loadFilesRemote(deviceId, local, version)
                .map { files -> Triple(files, properties, roles) }
                .onErrorReturn { Triple(local, properties, roles) }
    }
}
