/*
 * Stores cache entries in a named SharedPreferences file, with an in-memory map in front of it.
 * initialize must run before any other call, because it sets the lateinit pref. Writes go to both
 * layers. Reads try memory first, then rebuild the entry from the preference keys "$key.etag",
 * "$key.serverDate", "$key.ttl", "$key.softTtl" and the byte keys.
 */
package ru.bravania.sdk.cache

import android.content.Context
import android.content.SharedPreferences
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.cache.Cache

private const val TAG = "SharedPreferenceCache"

private const val INVALID_SIZE = -1

/**
 * Cache implementation that maps byte arrays to local shared preference files.
 */
class SharedPreferenceCache(
    private val context: Context,
    private val prefName: String
) : Cache {
    lateinit var pref: SharedPreferences
    /**
     * Access-ordered map (third argument true), never trimmed here. It only holds entries put in
     * this process, because get does not copy disk hits into it.
     */
    private val entries = LinkedHashMap<String, Cache.Entry>(16, .75f, true)

    override fun get(key: String): Cache.Entry? {
        return entries[key] ?: pref.getEntry(key)
    }

    override fun put(key: String, entry: Cache.Entry) {
        entries[key] = entry
        pref.putEntry(key, entry)
    }

    override fun initialize() {
        pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        SLog.v(TAG, "[initialize] prefName = %s entries = %s", prefName, entries.size)
    }

    /**
     * Invalidates an entry. Does not delete from disk.
     */
    override fun invalidate(key: String, fullExpire: Boolean) {
        get(key)?.let {
            // Both branches write back through put, so memory and preferences stay in step. A key
            // with no entry is left untouched.
            if (fullExpire) {
                put(key, it.copy(ttl = 0, softTtl = 0))
            } else {
                put(key, it.copy(softTtl = 0))
            }
        }
    }

    override fun remove(key: String) {
        entries.remove(key)
        // Stored entries are read through "$key.size", so it has to go as well
        pref.edit().remove(key).remove("$key.size").apply()
        SLog.v(TAG, "[remove] key = %s", key)
    }

    override fun clear() {
        entries.clear()
        pref.edit().clear().apply()
        SLog.v(TAG, "[clean] entries = %s", entries.size)
    }

}

private fun SharedPreferences.getEntry(key: String): Cache.Entry? {
    return getByteArray(key)?.let {
        Cache.Entry(
            it,
            getString("$key.etag", ""),
            getLong("$key.serverDate", 0),
            getLong("$key.ttl", 0),
            getLong("$key.softTtl", 0)
        )
    }
}

/**
 * A missing "$key.size" means nothing was stored, so getEntry returns null too.
 */
private fun SharedPreferences.getByteArray(key: String): ByteArray? {
    val size = getInt("$key.size", INVALID_SIZE)
    if (size == INVALID_SIZE) {
        return null
    }
    val array = ByteArray(size)
    // Example: size 2 reads "$key.0" and "$key.1". The stored ints came from Byte.toInt, so they
    // lie in -128..127 and toByte restores them exactly.
    for (i in 0 until size) {
        array[i] = getInt("$key.$i", 0).toByte()
    }
    return array
}

private fun SharedPreferences.putEntry(key: String, entry: Cache.Entry) {
    // All fields go through one editor and are written together by a single asynchronous apply.
    val editor = edit()
    editor.putByteArray(key, entry.data)
    editor.putString("$key.etag", entry.etag)
    editor.putLong("$key.serverDate", entry.serverDate)
    editor.putLong("$key.ttl", entry.ttl)
    editor.putLong("$key.softTtl", entry.softTtl)
    editor.apply()
}

private fun SharedPreferences.Editor.putByteArray(
    key: String,
    array: ByteArray
): SharedPreferences.Editor {
    // Each byte takes its own int preference, so a 3-byte array writes four keys: size, .0, .1 and
    // .2.
    putInt("$key.size", array.size)
    for (i in array.indices) {
        putInt("$key.$i", array[i].toInt())
    }
    return this
}
