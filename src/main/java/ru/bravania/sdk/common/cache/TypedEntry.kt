package ru.bravania.sdk.common.cache

/**
 * A cached value with the time it was created and the times after which it must be dropped (ttl)
 * or refreshed (softTtl), all in milliseconds.
 */
data class TypedEntry<T>(
    val data: T,
    val created: Long,
    val ttl: Long,
    val softTtl: Long
)
