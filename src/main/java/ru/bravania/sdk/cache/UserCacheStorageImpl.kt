/*
 * Per-user variant of CacheStorageImpl. Its main cache is a SharedPreferenceCache named after the
 * file name, and its legacy cache is a DiskBasedCache in the inherited cacheDir. Both are created
 * and initialized on first use. Typed reads and writes add the current user id to every key, so
 * users do not see each other's values.
 */
package ru.bravania.sdk.cache

import android.app.Application
import java.io.File
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.Cache
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.common.cache.DiskBasedCache

class UserCacheStorageImpl(
    private val userIdStorage: UserIdStorage,
    private val application: Application,
    rootDir: File,
    filename: String,
    maxCacheSizeInBytes: Int,
    timeProvider: TimeProvider
) : CacheStorageImpl(
    rootDir,
    filename,
    maxCacheSizeInBytes,
    timeProvider
) {

    /**
     * Calling initialize inside lazy makes sure pref is set before the inherited code first uses
     * the cache.
     */
    override val cache: Cache by lazy {
        SharedPreferenceCache(application.applicationContext, filename)
            .apply { initialize() }
    }

    override val legacyCache: Cache by lazy {
        DiskBasedCache(cacheDir, maxCacheSizeInBytes)
            .apply { initialize() }
    }

    override fun <T : Any> getTyped(key: String, type: Class<T>): T? {
        return get(key = entryKey(key), type = type)?.data
    }

    override fun <T : Any> putTyped(key: String, obj: T) {
        put(key = entryKey(key), entry = createEntry(obj))
    }

    /**
     * Example: key "theme" with userId 42 gives "theme_42". The id is read on every call, so a
     * user switch takes effect at once.
     */
    private fun entryKey(key: String): String {
        return "${key}_${userIdStorage.userId}"
    }
}
