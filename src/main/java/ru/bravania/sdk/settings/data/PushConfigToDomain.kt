/*
 * Converts the network-layer PushConfig into the domain-layer PushConfig by delegating to
 * mapper.mapToDomain.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.PushConfig

internal object PushConfigToDomain : (PushConfig) -> ru.bravania.sdk.settings.domain.model.PushConfig {
    override fun invoke(pushConfig: PushConfig) = mapper.mapToDomain(pushConfig)
}
