/*
 * Stores fetched settings in the repository's cache storage under the device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings

internal class SettingsRemoteCacheWriter(
    private val repository: SettingsRepositoryImpl,
    private val deviceId: Long
) : (Settings) -> Unit {

    override fun invoke(settings: Settings) {
        // The settings are wrapped by repository.createEntry before they are put.
        repository.cacheStorage.putSettingsEntry(deviceId, repository.createEntry(settings))
    }
}
