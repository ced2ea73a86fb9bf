/*
 * Turns device properties into the loader's input: each call subscribes to
 * interactor.getUserRoles() and maps the emitted Roles, with the held files and these properties,
 * into one Triple.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

internal class LocalStructureDeviceMapper(
        private val interactor: XmlSettingsInteractorImpl,
        private val files: XmlSettingsFiles
) : (DeviceProperties) -> SingleSource<Triple<XmlSettingsFiles, DeviceProperties, Roles>> {

    override fun invoke(properties: DeviceProperties) = interactor.getUserRoles().map(LocalStructureTripleMapper(files, properties))

}
