/*
 * Wraps the mapToDomain extension as a function object that turns device abilities into
 * DeviceProperties.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.slnet.model.device.GetDeviceAbilities
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.mapToDomain

private object AbilitiesToDeviceProperties : (GetDeviceAbilities) -> DeviceProperties {
    /**
     * All mapping rules live in mapToDomain.
     */
    override fun invoke(abilities: GetDeviceAbilities): DeviceProperties = abilities.mapToDomain()
}
