/*
 * Stores and reads back a device's BLE pairing record in a key-value cache, with one entry per
 * device id. Saving writes the whole DeviceBlePair under a key built from its deviceId. Reading
 * looks up the same key and fails with DeviceSettingsEmptyPairException when nothing is stored or
 * the stored address is blank. Both calls return deferred Rx sources that run on the injected
 * scheduler, so the cache is touched only on subscription.
 */
package ru.bravania.sdk.device.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager
import ru.bravania.sdk.device.data.model.DeviceBlePair

internal class DeviceBleSettingsManagerImpl(
    private val cacheStorage: CacheStorage,
    private val scheduler: Scheduler
) : DeviceBleSettingsManager {

    override fun saveBlePair(deviceBlePair: DeviceBlePair): Completable = Completable
        .fromAction {
            SLog.v(TAG, "[saveBlePair] pair: %s", deviceBlePair.address)
            // Overwrites any earlier pair for the same deviceId, because the key depends only on
            // the id.
            cacheStorage.putTyped(entryKey(deviceBlePair.deviceId), deviceBlePair)
        }
        .subscribeOn(scheduler)

    override fun getBlePair(deviceId: Long): Single<DeviceBlePair> = Single
        .create<DeviceBlePair> { emitter ->
            val pair: DeviceBlePair? = cacheStorage
                .getTyped(entryKey(deviceId), DeviceBlePair::class.java)

            if (pair != null) {
                SLog.v(TAG, "[getBlePair] pair: %s", pair)
                // A stored record with a blank address counts as no pair and gives the same error
                // as a missing entry.
                if (pair.address.isBlank()) {
                    emitter.onError(DeviceSettingsEmptyPairException("No saved pair for deviceId: $deviceId"))
                } else {
                    emitter.onSuccess(pair)
                }
            } else {
                emitter.onError(DeviceSettingsEmptyPairException("No saved pair for deviceId: $deviceId"))
            }
        }
        .subscribeOn(scheduler)

    /**
     * For deviceId 42 the key is deviceBlePair_42; save and get must both use this method to find
     * each other's entries.
     */
    private fun entryKey(deviceId: Long): String = "deviceBlePair_$deviceId"

    private companion object {
        private const val TAG = "DeviceBleSettingsManager"
    }
}
