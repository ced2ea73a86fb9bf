/*
 * Stores a fetched Info in the repository cache under the device id, wrapping it in an entry made
 * by the repository's createEntry.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Info

class GetInfoRemoteCacheStore(
        private val repository: SettingsRepositoryImpl,
        private val deviceId: Long
) : (Info) -> Unit {

    override fun invoke(info: Info) {
        repository.cacheStorage.putInfoEntry(deviceId, repository.createEntry(info))
    }
}
