/*
 * Keeps each entry in one file under rootDir, which put writes and get reads back in the same
 * field order: key, etag text, etag flag, three longs, then the payload. Every public method
 * except initialize locks the instance. So invalidate can nest get and put, and prune always runs
 * under put's lock.
 */
package ru.bravania.sdk.common.cache

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import ru.bravania.lib.log.SLog

private const val TAG = "DiskBasedCache"

/**
 * [Cache] keeping one file per key in [rootDir]. When the files grow past [maxCacheSizeInBytes],
 * the least recently written ones are deleted.
 */
class DiskBasedCache(
    private val rootDir: File,
    private val maxCacheSizeInBytes: Int
) : Cache {

    override fun initialize() {
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            SLog.e(TAG, "[initialize] cannot create: %s", rootDir)
        }
    }

    @Synchronized
    override fun get(key: String): Cache.Entry? {
        val file = fileFor(key)
        if (!file.exists()) return null
        return try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                if (input.readUTF() != key) return null
                // takeIf reads the flag after the text, which matches put's order; an absent etag
                // comes back as null.
                val etag = input.readUTF().takeIf { input.readBoolean() }
                val serverDate = input.readLong()
                val ttl = input.readLong()
                val softTtl = input.readLong()
                Cache.Entry(input.readBytes(), etag, serverDate, ttl, softTtl)
            }
        } catch (e: IOException) {
            SLog.e(TAG, "[get] key: %s, failed: %s", key, e)
            // Deleting an unreadable file turns the next get for this key into a plain miss.
            file.delete()
            null
        }
    }

    @Synchronized
    override fun put(key: String, entry: Cache.Entry) {
        initialize()
        val file = fileFor(key)
        try {
            DataOutputStream(file.outputStream().buffered()).use { output ->
                output.writeUTF(key)
                output.writeUTF(entry.etag.orEmpty())
                output.writeBoolean(entry.etag != null)
                output.writeLong(entry.serverDate)
                output.writeLong(entry.ttl)
                output.writeLong(entry.softTtl)
                output.write(entry.data)
            }
        } catch (e: IOException) {
            SLog.e(TAG, "[put] key: %s, failed: %s", key, e)
            file.delete()
        }
        // Prune can delete the file just written if that file alone exceeds the limit.
        prune()
    }

    @Synchronized
    override fun invalidate(key: String, fullExpire: Boolean) {
        val entry = get(key) ?: return
        // Rewriting the entry refreshes its file's modification time, so prune then treats it as
        // the newest.
        put(key, if (fullExpire) entry.copy(ttl = 0, softTtl = 0) else entry.copy(softTtl = 0))
    }

    @Synchronized
    override fun remove(key: String) {
        fileFor(key).delete()
    }

    @Synchronized
    override fun clear() {
        rootDir.listFiles()?.forEach { it.delete() }
    }

    private fun prune() {
        // Oldest first. Files of 40, 30 and 50 bytes with a limit of 80 total 120; deleting the
        // 40-byte file leaves 80, and the loop stops.
        val files = rootDir.listFiles()?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (file in files) {
            if (size <= maxCacheSizeInBytes) break
            size -= file.length()
            file.delete()
        }
    }

    /**
     * get compares the stored key with the requested one, because different keys can map to the
     * same file name.
     */
    private fun fileFor(key: String) = File(rootDir, key.hashCode().toString() + key.substring(key.length / 2).hashCode())
}
