/*
 * Serves a service message built from two remote config values, a numeric restriction type and a
 * message text, and caches the last result with a hard and a soft expiry. Both public calls go
 * through getServiceMessageImpl. It reads the remote type first, then either returns the cached
 * message or fetches type and text again from remote config. A cached entry is reused only while
 * its stored type matches the remote type and its hard TTL has not passed. Past the soft TTL it is
 * refetched but keeps its read flag, and markAsRead rewrites the cache with the message marked
 * read.
 */
package ru.bravania.sdk.servicemessage.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import ru.bravania.lib.log.SLog
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.servicemessage.domain.ServiceMessageRepository
import ru.bravania.sdk.servicemessage.domain.model.NoConfigDelivered
import ru.bravania.sdk.servicemessage.domain.model.RestrictionType
import ru.bravania.sdk.servicemessage.domain.model.ServiceMessageDataInternal

/**
 * Both public streams subscribe on the injected scheduler, so the cache and remote config work
 * inside getServiceMessageImpl starts there.
 */
internal class ServiceMessageRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    private val cacheStorage: CacheStorage,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : ServiceMessageRepository {

    companion object {
        private const val TAG = "ServiceMessageRepositoryImpl"
        private const val CONFIG_TYPE_NAME = "sl2_notification_type"
        private const val CONFIG_MESSAGE_NAME = "sl2_notification_message"
        /**
         * In milliseconds: an entry needs refreshing two seconds after it is written.
         */
        private const val CACHE_SOFT_TTL_DELTA = 2000L
        private const val CACHE_TTL_HOURS = 2L
        /**
         * 2 × 60 × 60 × 1000 = 7,200,000 ms, so an entry is rejected two hours after it is
         * written.
         */
        private const val CACHE_TTL_DELTA = CACHE_TTL_HOURS * 60 * 60 * 1000
    }

    override fun getServiceMessage(): Single<ServiceMessageDataInternal> = getServiceMessageImpl()
        .doOnSubscribe { SLog.v(TAG, "[getServiceMessage] remoteConfig: %s", remoteConfig) }
        .doOnSuccess { SLog.d(TAG, "[getServiceMessage] success: %s", it) }
        .doOnError { SLog.e(TAG, "[getServiceMessage] failed: %s", it) }
        .subscribeOn(scheduler)

    /**
     * Resolves the current message through the same cache-or-remote path, copies it with read set
     * to true and stores it as a new entry, which also restarts both TTLs; any lookup error,
     * including NoConfigDelivered, fails the Completable.
     */
    override fun markAsRead(): Completable = getServiceMessageImpl()
        .map { ServiceMessageDataInternal(it.json, it.type, true) }
        .doOnSubscribe { SLog.v(TAG, "[markAsRead] no args") }
        .doOnSuccess { SLog.d(TAG, "[markAsRead] success: %s", it) }
        .doOnSuccess { cacheStorage.putServiceMessage(createEntry(it)) }
        .doOnError { SLog.e(TAG, "[markAsRead] failed: %s", it) }
        .ignoreElement()
        .subscribeOn(scheduler)

    private fun getServiceMessageImpl(): Single<ServiceMessageDataInternal> =
        Single.create { emitter ->
            emitter.setDisposable(remoteConfig.getLong(CONFIG_TYPE_NAME).flatMap { remoteType ->
                cacheStorage.getServiceMessage().let { cachedEntry ->
                    val cachedType = cachedEntry?.data?.type?.typeId
                    val cachedMessageRead = cachedEntry?.data?.read
                    SLog.v(
                        TAG,
                        "[getServiceMessageImpl] remoteType = %s cacheType = %s cacheReadValue = %s",
                        remoteType,
                        cachedType,
                        cachedMessageRead
                    )
                    // Example: cached type 1, remote type 1, entry written 3 seconds ago: it is
                    // not expired but is past the soft TTL, so the remote branch runs with the
                    // cached read flag.
                    if (cachedEntry !== null && cachedEntry.data.type.typeId == remoteType && !cachedEntry.isExpired()) {
                        SLog.d(
                            TAG,
                            "[getServiceMessageImpl] succeed(refreshNeeded=%s): %s",
                            cachedEntry.refreshNeeded(),
                            cachedEntry
                        )
                        if (cachedEntry.refreshNeeded()) {
                            SLog.v(
                                TAG, "[getServiceMessageImpl] get remote: %s", cachedEntry.data
                            );
                            // Passing the cached read flag keeps a message already marked read
                            // from reverting to unread when it is refreshed.
                            getServiceMessageRemote(cachedEntry.data.read)
                        } else {
                            SLog.v(
                                TAG, "[getServiceMessageImpl] get local: %s", cachedEntry.data
                            )
                            getServiceMessageLocal(
                                cachedEntry
                            )
                        }
                    } else {
                        SLog.w(
                            TAG, "[getServiceMessageImpl] rejected (expired or null): %s", cachedEntry
                        );
                        // With no usable entry the read flag defaults to false, so a changed type
                        // or an expired entry yields an unread message.
                        getServiceMessageRemote()
                    }
                }
            }.subscribeBy(
                onError = emitter::onError, onSuccess = emitter::onSuccess
            ))
        }

    private fun getServiceMessageLocal(cacheEntry: TypedEntry<ServiceMessageDataInternal>): Single<ServiceMessageDataInternal> =
        Single.just(cacheEntry.data)

    private fun getServiceMessageRemote(read: Boolean = false): Single<ServiceMessageDataInternal> =
        Single.create { emitter ->
            SLog.v(TAG, "[getServiceMessageRemote] no args")
            // Type and text are fetched together; if either fails, the error is logged and
            // forwarded to the caller.
            emitter.setDisposable(remoteConfig.getLong(CONFIG_TYPE_NAME)
                .zipWith(remoteConfig.getString(CONFIG_MESSAGE_NAME)).subscribeBy(onError = {
                    SLog.e(TAG, "[getServiceMessageRemote] error: %s", it)
                    emitter.onError(it)
                }, onSuccess = { (type, message) ->
                    SLog.v(
                        TAG, "[getServiceMessageRemote] success. message = %s type = %s", message, type
                    )
                    if (message.isEmpty()) {
                        // An empty text counts as no config: nothing is cached. A type id that
                        // matches no RestrictionType ends the same way.
                        emitter.onError(NoConfigDelivered())
                        return@subscribeBy
                    }
                    RestrictionType.values().find { it.typeId == type }?.let { typeValue ->
                        ServiceMessageDataInternal(
                            message, typeValue, read
                        ).also {
                            // The entry is written before emitting, so anything reacting to the
                            // result already finds it in the cache.
                            cacheStorage.putServiceMessage(createEntry(it))
                            emitter.onSuccess(it);
                        }
                    } ?: emitter.onError(NoConfigDelivered())
                }))
        }

    /**
     * Example: now = 1,000 gives softTtl 3,000 and ttl 7,201,000.
     */
    private fun <T : Any> createEntry(data: T): TypedEntry<T> {
        val now = timeProvider.getNow()
        return TypedEntry(
            data, now, now + CACHE_TTL_DELTA, now + CACHE_SOFT_TTL_DELTA
        )
    }

    // Hard TTL has passed: the entry must not be used any more.
    private fun <T> TypedEntry<T>.isExpired(): Boolean = ttl < timeProvider.getNow()

    // Soft TTL has passed: the entry is still usable but should be refreshed.
    private fun <T> TypedEntry<T>.refreshNeeded(): Boolean = softTtl < timeProvider.getNow()
}
