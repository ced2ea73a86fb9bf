/*
 * Converts a device abilities response into DeviceProperties, replacing null lists with empty
 * ones.
 */
package ru.bravania.sdk.xmlsettings.domain.model

import ru.bravania.lib.slnet.model.device.GetDeviceAbilities

fun GetDeviceAbilities.mapToDomain() = DeviceProperties(
    abilities = Abilities(abilities.orEmpty()),
    unavailables = Unavailables(unavailables.orEmpty()),
    modes = Modes(modes.orEmpty())
)
