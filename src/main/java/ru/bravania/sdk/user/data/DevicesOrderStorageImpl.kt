/*
 * Keeps the device order as a typed LongArray under one fixed cache key. A missing entry reads
 * back as an empty array rather than null.
 */
package ru.bravania.sdk.user.data

import ru.bravania.sdk.common.cache.CacheStorage

private const val KEY_DEVICES_ORDER = "devicesOrder"

class DevicesOrderStorageImpl(
    private val cacheStorage: CacheStorage
) : DevicesOrderStorage {

    override fun getDevicesOrder(): LongArray =
        cacheStorage.getTyped(KEY_DEVICES_ORDER, LongArray::class.java) ?: LongArray(0)

    override fun setDevicesOrder(order: LongArray) = cacheStorage.putTyped(KEY_DEVICES_ORDER, order)
}
