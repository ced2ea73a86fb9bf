/*
 * Converts Settings into a list of Autostart, choosing the mapping by the supported features of
 * the Device held at construction.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.settings.domain.model.Autostart

class GetAutostartsMapper(
        private val device: Device
) : (Settings) -> List<Autostart> {

    override fun invoke(settings: Settings): List<Autostart> {
        val grPermissions = device.supportedFeatures
        // When config.xml is true the V6 mapping reads remoteStart; otherwise the default mapping
        // reads it.
        return if (grPermissions.config.xml)
            mapper.mapToDomainV6(settings.remoteStart)
        else
            mapper.mapToDomain(settings.remoteStart)
    }

}
