/*
 * Maps a Settings response to an AboutImpl from its general section plus the type name and serial
 * of the Device held at construction.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.settings.domain.model.AboutImpl

class GetAboutMapper(
        private val device: Device
) : (Settings) -> AboutImpl {

    override fun invoke(settings: Settings): AboutImpl =
            mapper.mapToDomain(settings.general, device.typename, device.serial)
}
