/*
 * Tags each device properties value with the version string held at construction, producing a
 * (version, properties) Pair.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties

internal class VersionedDevicePropertiesPair(
        private val version: String
) : (DeviceProperties) -> Pair<String, DeviceProperties> {

    override fun invoke(settings: DeviceProperties) =
            Pair(version, settings)

}
