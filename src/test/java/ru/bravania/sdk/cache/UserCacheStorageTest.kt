/*
 * Checks the per-user settings cache built by CacheStorageFactoryImpl. Its entries follow the user
 * id currently held in InMemoryUserIdStorage, and entries from the older disk cache are moved over
 * on first read.
 */
package ru.bravania.sdk.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.Cache
import ru.bravania.sdk.common.cache.DiskBasedCache
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserCacheStorageTest {
    private val application = RuntimeEnvironment.getApplication()
    private val userId = InMemoryUserIdStorage().apply { setUserId(1) }
    private val factory = CacheStorageFactoryImpl(userId, application, TimeProvider { 0L })

    @Test
    fun `user settings are kept apart per user`() {
        factory.userSettings.putTyped("order", "first")
        userId.setUserId(2)
        // After switching to user 2, user 1's value is not visible.
        assertNull(factory.userSettings.getTyped("order", String::class.java))

        factory.userSettings.putTyped("order", "second")
        userId.setUserId(1)
        // Switching back finds user 1's value intact, so user 2's write did not overwrite it.
        assertEquals("first", factory.userSettings.getTyped("order", String::class.java))
    }

    @Test
    fun `entries of the old disk cache are moved to the user settings on first read`() {
        // The legacy cache lives in cache_user_settings under externalCacheDir, or under cacheDir
        // when that is null.
        val legacy = DiskBasedCache(File(application.externalCacheDir ?: application.cacheDir, "cache_user_settings"), 1 shl 20)
        // The legacy key carries the suffix _1, the current user id, and its bytes hold a JSON
        // string.
        legacy.put("order_1", Cache.Entry("\"old\"".toByteArray(), null, 0, Long.MAX_VALUE, Long.MAX_VALUE))

        assertEquals("old", factory.userSettings.getTyped("order", String::class.java))
        // The first read removes the legacy entry. The repeated read proves the value now lives in
        // the new storage.
        assertNull(legacy.get("order_1"))
        assertEquals("old", factory.userSettings.getTyped("order", String::class.java))
    }
}
