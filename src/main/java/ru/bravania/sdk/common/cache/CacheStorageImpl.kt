/*
 * Keeps values as UTF-8 JSON bytes in a disk cache and converts between TypedEntry and Cache.Entry
 * on each read and write. A read checks the main cache first and otherwise moves a legacy entry
 * over before decoding it. putTyped stamps each entry with the current time and TTLs of
 * Long.MAX_VALUE.
 */
package ru.bravania.sdk.common.cache

import com.google.gson.Gson
import java.io.File
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider

private const val TAG = "CacheStorage"

/**
 * [CacheStorage] over a [DiskBasedCache] in rootDir/filename. Entries still held only by
 * [legacyCache] are moved to [cache] when read.
 */
open class CacheStorageImpl(
    rootDir: File,
    filename: String,
    maxCacheSizeInBytes: Int,
    private val timeProvider: TimeProvider
) : CacheStorage {

    protected val cacheDir = File(rootDir, filename)

    private val gson = Gson()

    /**
     * The cache is created and initialized on first use, so constructing this class does not touch
     * the disk.
     */
    protected open val cache: Cache by lazy {
        DiskBasedCache(cacheDir, maxCacheSizeInBytes).apply { initialize() }
    }

    protected open val legacyCache: Cache? = null

    override fun <T : Any> getTyped(key: String, type: Class<T>): T? = get(key, type)?.data

    override fun <T : Any> putTyped(key: String, obj: T) = put(key, createEntry(obj))

    override fun <T> get(key: String, type: Class<T>): TypedEntry<T>? {
        val entry = cache.get(key) ?: legacyCache?.get(key)?.also {
            cache.put(key, it)
            legacyCache?.remove(key)
        } ?: return null
        return try {
            // If the JSON does not parse into type, the failure is logged and null is returned,
            // but the stored entry is kept.
            TypedEntry(gson.fromJson(String(entry.data, Charsets.UTF_8), type), entry.serverDate, entry.ttl, entry.softTtl)
        } catch (e: RuntimeException) {
            SLog.e(TAG, "[get] key: %s, failed: %s", key, e)
            null
        }
    }

    override fun <T> put(key: String, entry: TypedEntry<T>) {
        val data = gson.toJson(entry.data).toByteArray(Charsets.UTF_8)
        // Entries written here always have a null etag.
        cache.put(key, Cache.Entry(data, null, entry.created, entry.ttl, entry.softTtl))
    }

    /**
     * Sums the lengths of all files under cacheDir, including subfolders.
     */
    override fun size(): Long = cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    override fun clear() {
        cache.clear()
        legacyCache?.clear()
    }

    protected fun <T> createEntry(obj: T): TypedEntry<T> =
        TypedEntry(obj, timeProvider.now, Long.MAX_VALUE, Long.MAX_VALUE)
}
