/*
 * Checks CacheStorageImpl directly on a temp directory. Typed entries round-trip with their three
 * extra fields, a second instance over the same root and name reads what the first wrote, and
 * clear removes plain and typed entries alike. A small limit makes the older of two entries be
 * dropped.
 */
package ru.bravania.sdk.common.cache

import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.lib.time.TimeProvider

@RunWith(RobolectricTestRunner::class)
class CacheStorageImplTest {
    private val root = Files.createTempDirectory("cache").toFile()
    private val storage = CacheStorageImpl(root, "cache_common", 1024 * 1024, TimeProvider { 1_000L })

    @Test
    fun `entries keep their value and ttls, typed values their type, and clear drops both`() {
        storage.put("entry", TypedEntry(listOf(1L, 2L), 10L, 20L, 15L))
        storage.putTyped("flag", true)

        // A second instance whose clock reports 0 reads the entry written under clock 1000, so the
        // entry is kept on disk rather than only in memory. The stored list of Long reads back as
        // a LongArray.
        val entry = CacheStorageImpl(root, "cache_common", 1024 * 1024, TimeProvider { 0L })
            .get("entry", LongArray::class.java)!!
        assertEquals(listOf(1L, 2L), entry.data.toList())
        assertEquals(TypedEntry(entry.data, 10L, 20L, 15L), entry)
        assertEquals(true, storage.getTyped("flag", Boolean::class.java))
        assertTrue(storage.size() > 0)

        storage.clear()
        assertNull(storage.get("entry", LongArray::class.java))
        assertNull(storage.getTyped("flag", Boolean::class.java))
    }

    @Test
    fun `the oldest entries are dropped once the cache outgrows its size`() {
        val small = CacheStorageImpl(root, "cache_small", 300, TimeProvider { 0L })
        small.putTyped("first", "a".repeat(200))
        // The pause of over a second separates the two writes in real time, since the injected
        // clock is fixed at 0 and cannot order them.
        Thread.sleep(1_100)
        small.putTyped("second", "b".repeat(200))

        // Two 200-character values exceed the limit of 300 passed to this cache, so writing the
        // second drops the first.
        assertNull(small.getTyped("first", String::class.java))
        assertEquals("b".repeat(200), small.getTyped("second", String::class.java))
    }
}
