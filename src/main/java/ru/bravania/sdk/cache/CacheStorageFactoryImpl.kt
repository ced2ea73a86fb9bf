/*
 * Hands out cache storages for common data, app settings and per-user settings. Each sits under
 * the same root directory and has its own file name and size limit. Every getter builds a new
 * storage object on each access, so callers should keep the instance rather than re-read the
 * property.
 */
package ru.bravania.sdk.cache

import android.app.Application
import java.io.File
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.CacheStorageImpl

/**
 * 28 * 1024 * 1024 = 29,360,128 bytes (28 MiB).
 */
private const val MAX_CACHE_SIZE_COMMON = 28 * 1024 * 1024

/**
 * 2 * 1024 * 1024 = 2,097,152 bytes (2 MiB), the same as the user settings limit.
 */
private const val MAX_CACHE_SIZE_SETTINGS = 2 * 1024 * 1024

private const val MAX_CACHE_SIZE_USER_SETTINGS = 2 * 1024 * 1024

private const val FILENAME_COMMON = "cache_common"

private const val FILENAME_SETTINGS = "cache_settings"

private const val FILENAME_USER_SETTINGS = "cache_user_settings"

class CacheStorageFactoryImpl(
    private val userIdStorage: UserIdStorage,
    private val application: Application,
    private val timeProvider: TimeProvider
) : CacheStorageFactory {

    /**
     * Uses external cache storage when Android gives it (externalCacheDir is non-null), otherwise
     * the app's internal cache directory.
     */
    private val rootDir: File
        get() = application.externalCacheDir ?: application.cacheDir


    override val common: CacheStorage
        get() = CacheStorageImpl(rootDir, FILENAME_COMMON, MAX_CACHE_SIZE_COMMON, timeProvider)

    override val appSettings: CacheStorage
        get() = CacheStorageImpl(rootDir, FILENAME_SETTINGS, MAX_CACHE_SIZE_SETTINGS, timeProvider)

    /**
     * Unlike the other two, this storage scopes its keys to the current user id.
     */
    override val userSettings: CacheStorage
        get() = UserCacheStorageImpl(
            userIdStorage,
            application,
            rootDir,
            FILENAME_USER_SETTINGS,
            MAX_CACHE_SIZE_USER_SETTINGS,
            timeProvider
        )
}
