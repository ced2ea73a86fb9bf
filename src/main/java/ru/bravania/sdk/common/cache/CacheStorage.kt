package ru.bravania.sdk.common.cache

/**
 * Typed cache: values are kept as JSON under string keys.
 */
interface CacheStorage {

    /**
     * The stored value, whatever its TTLs, or null when there is none.
     */
    fun <T : Any> getTyped(key: String, type: Class<T>): T?

    /**
     * Stores a value that never expires.
     */
    fun <T : Any> putTyped(key: String, obj: T)

    fun <T> get(key: String, type: Class<T>): TypedEntry<T>?

    fun <T> put(key: String, entry: TypedEntry<T>)

    /**
     * Bytes the cache takes on disk.
     */
    fun size(): Long

    fun clear()
}
