/*
 * Joins the held files and device properties with the roles emitted by getUserRoles, giving the
 * Triple that LocalStructureLoader destructures as files, properties, roles in that order.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

internal class LocalStructureTripleMapper(
        private val files: XmlSettingsFiles,
        private val deviceProperties: DeviceProperties
) : (Roles) -> Triple<XmlSettingsFiles, DeviceProperties, Roles> {

    override fun invoke(roles: Roles) = Triple(files, deviceProperties, roles)

}
