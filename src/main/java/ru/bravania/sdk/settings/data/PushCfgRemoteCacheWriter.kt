/*
 * Stores a fetched push configuration in the repository's cache storage under the device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.PushConfig

internal class PushCfgRemoteCacheWriter(
    private val repository: SettingsRepositoryImpl,
    private val deviceId: Long
) : (PushConfig) -> Unit {

    override fun invoke(config: PushConfig) {
        // The config is wrapped by repository.createEntry before it is put.
        repository.cacheStorage.putPushConfigEntry(deviceId, repository.createEntry(config))
    }
}
