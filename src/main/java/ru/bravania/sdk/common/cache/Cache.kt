package ru.bravania.sdk.common.cache

/**
 * Key-value store of raw cache entries.
 */
interface Cache {

    fun initialize()

    fun get(key: String): Entry?

    fun put(key: String, entry: Entry)

    /**
     * Expires the entry: only its soft TTL, or both TTLs when [fullExpire] is set.
     */
    fun invalidate(key: String, fullExpire: Boolean)

    fun remove(key: String)

    fun clear()

    /**
     * Stored bytes with the time they were written and the times they stop being fresh (softTtl)
     * and usable (ttl).
     */
    data class Entry(
        val data: ByteArray,
        val etag: String?,
        val serverDate: Long,
        val ttl: Long,
        val softTtl: Long
    )
}
