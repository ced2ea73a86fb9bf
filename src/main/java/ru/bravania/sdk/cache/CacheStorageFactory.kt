package ru.bravania.sdk.cache

import ru.bravania.sdk.common.cache.CacheStorage

/**
 * The app's cache stores: shared data, app settings, and settings kept per user.
 */
interface CacheStorageFactory {
    val common: CacheStorage
    val appSettings: CacheStorage
    val userSettings: CacheStorage
}
