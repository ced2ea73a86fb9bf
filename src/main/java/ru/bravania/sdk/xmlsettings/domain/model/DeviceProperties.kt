/*
 * Groups a device's abilities, unavailable items and modes, each defaulting to an empty wrapper.
 */
package ru.bravania.sdk.xmlsettings.domain.model

data class DeviceProperties(
    val abilities: Abilities = Abilities(emptyList()),
    val unavailables: Unavailables = Unavailables(emptyList()),
    val modes: Modes = Modes(emptyList())
)
