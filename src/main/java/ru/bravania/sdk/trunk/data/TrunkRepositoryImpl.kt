/*
 * Stores trunk data in a CacheStorage and calls the trunk endpoints of the SlnetClient: a
 * per-device description string, one instruction flag shared by all devices, and per-device trunk
 * link responses. Network results from generateLink and getExistingLink are cached as TypedEntry
 * values before being mapped to domain items, getTrunkLinkLocal reads that entry back, and
 * deleteLink overwrites it with an empty response. Server times are epoch seconds and
 * TimeProvider.now is treated as milliseconds, so each comparison converts between the two. Every
 * public method subscribes on the injected scheduler.
 */
package ru.bravania.sdk.trunk.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.model.trunk.TrunkLinkData
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest
import ru.bravania.lib.slnet.model.trunk.TrunkLinkResponse
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.trunk.domain.TrunkRepository
import ru.bravania.sdk.trunk.domain.exception.TrunkEmptyCarNameException
import ru.bravania.sdk.trunk.domain.exception.TrunkEndTimeLessThanBeginTimeException
import ru.bravania.sdk.trunk.domain.exception.TrunkUnexpectedError
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkEmpty
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction
import ru.bravania.sdk.trunk.domain.model.TrunkLink
import ru.bravania.lib.slnet.model.trunk.TrunkLinkExpiration

private const val TAG = "TrunkRepository"

class TrunkRepositoryImpl(
    private val cacheStorage: CacheStorage,
    private val slnetClient: SlnetClient,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler,
) : TrunkRepository {

    /**
     * The description is stored under a key that includes deviceId, so each device keeps its own
     * text; calling again overwrites it.
     */
    override fun setDescription(deviceId: Long, description: String): Completable = Completable.fromAction {
        SLog.v(TAG, "[setDescription] deviceId: %s, description: %s", deviceId, description)

        putDescriptionEntry(cacheStorage, deviceId, description)
    }.subscribeOn(scheduler)

    /**
     * A missing description is reported as TrunkEmptyCarNameException rather than an empty string,
     * so callers must handle the error path.
     */
    override fun getDescription(deviceId: Long): Single<String> = Single.create<String> { emitter ->
        val description: String? = getDescriptionEntry(cacheStorage, deviceId)
        if (description != null) {
            SLog.v(TAG, "[getDescription] deviceId: %s, description: %s", deviceId, description)
            emitter.onSuccess(description)
        } else {
            emitter.onError(TrunkEmptyCarNameException("The result of carDescription is null"))
        }
    }.subscribeOn(scheduler)

    override fun setInstructionStatus(status: TrunkInstruction): Completable = Completable.fromAction {
        SLog.v(TAG, "[setInstructionStatus] instruction: %s", status)
        putInstructionEntry(cacheStorage, status)
    }.subscribeOn(scheduler)

    /**
     * Unlike getDescription, a missing value is not an error: the stream succeeds with
     * TrunkInstruction.SHOW until setInstructionStatus has stored something.
     */
    override fun getInstructionStatus(): Single<TrunkInstruction> = Single.create<TrunkInstruction> { emitter ->
        val instructions: TrunkInstruction? = getInstructionEntry(cacheStorage)
        if (instructions != null) {
            SLog.v(TAG, "[getInstructionStatus] instruction: %s", instructions)
            emitter.onSuccess(instructions)
        } else {
            emitter.onSuccess(TrunkInstruction.SHOW)
        }
    }.subscribeOn(scheduler)

    /**
     * The raw response is cached before mapping, so it is stored even when mapToDomain turns it
     * into ItemTrunkLinkEmpty. Logging in doOnError sees the original error, because
     * mapTrunkException only runs afterwards in onErrorResumeNext.
     */
    override fun generateLink(deviceId: Long, trunkLink: TrunkLink): Single<ItemTrunkLink> = slnetClient.trunk
        .generateLink(deviceId, mapLink(trunkLink))
        .subscribeOn(scheduler)
        .doOnSuccess { putTrunkLinkEntry(cacheStorage, deviceId, createEntry(it)) }
        .map { it.trunk }
        .map { mapToDomain(it) }
        .doOnSubscribe { SLog.v(TAG, "[generateLink] deviceId: %s, trunkLink: %s", deviceId, trunkLink) }
        .doOnSuccess { SLog.v(TAG, "[generateLink] succeed: %s", it) }
        .doOnError { SLog.e(TAG, "[generateLink] failed: %s", it) }
        .onErrorResumeNext {
            Single.error(mapTrunkException(it))
        }

    /**
     * A 400 code becomes TrunkEndTimeLessThanBeginTimeException carrying the server description.
     * Other codes are reported and logged, then passed on unchanged, as are errors that are not
     * SlnetCodeException.
     */
    private fun mapTrunkException(error: Throwable): Throwable = if (error is SlnetCodeException) {
        when (error.code) {
            400 -> TrunkEndTimeLessThanBeginTimeException(error.description)
            else -> error.also {
                SLog.report(TrunkUnexpectedError("[mapTrunkException] unexpected error: $error"))
                SLog.e(TAG, "[mapTrunkException] unexpected error: %s", error)
            }
        }
    } else {
        error
    }

    /**
     * defer postpones the cache read until subscription, so each subscriber sees the entry as it
     * is at that moment. A missing or expired entry yields ItemTrunkLinkEmpty instead of an error,
     * and refreshNeeded is only logged, not acted on.
     */
    override fun getTrunkLinkLocal(deviceId: Long): Single<ItemTrunkLink> = Single
        .defer {
            SLog.v(TAG, "[getTrunkLinkLocal] deviceId: %s", deviceId)
            val entry: TypedEntry<TrunkLinkResponse>? = getTrunkLinkEntry(cacheStorage, deviceId)
            // Past isExpired, mapToDomain checks the link's own end time again against the current
            // clock.
            if (entry != null && !entry.isExpired()) {
                Single.just(entry.data)
                    .map { mapToDomain(it.trunk) }
                    .also {
                        SLog.d(
                            TAG, "[getTrunkLinkLocal] succeed(refreshNeeded=%s): %s",
                            entry.refreshNeeded(), entry
                        )
                    }
            } else {
                Single.just<ItemTrunkLink>(ItemTrunkLinkEmpty)
                    .also {
                        SLog.w(TAG, "[getTrunkLinkLocal] rejected (expired or null): %s", entry)
                    }
            }
        }
        .subscribeOn(scheduler)
        .doOnError { SLog.e(TAG, "[getTrunkLinkLocal] failed: %s", it) }

    /**
     * Caches the response the same way as generateLink, but errors pass through without
     * mapTrunkException.
     */
    override fun getExistingLink(deviceId: Long): Single<ItemTrunkLink> = slnetClient.trunk
        .getExistingLink(deviceId)
        .subscribeOn(scheduler)
        .doOnSuccess { putTrunkLinkEntry(cacheStorage, deviceId, createEntry(it)) }
        .map { it.trunk }
        .map { mapToDomain(it) }
        .doOnSubscribe { SLog.v(TAG, "[getExistingLink] deviceId: %s", deviceId) }
        .doOnSuccess { SLog.v(TAG, "[getExistingLink] succeed: %s", it) }
        .doOnError { SLog.e(TAG, "[getExistingLink] failed: %s", it) }

    /**
     * The cache is cleared only after the server call completes, so a failed delete leaves the
     * cached link in place.
     */
    override fun deleteLink(deviceId: Long): Completable = slnetClient.trunk
        .deleteLink(deviceId)
        .subscribeOn(scheduler)
        .doOnSubscribe { SLog.v(TAG, "[deleteLink] deviceId: %s", deviceId) }
        .doOnComplete { SLog.v(TAG, "[deleteLink] completed") }
        .doOnComplete { clearCachedTrunkLinkEntry(deviceId) }
        .doOnError { SLog.e(TAG, "[deleteLink] failed: %s", it) }

    /**
     * Only start is converted from the clock, in milliseconds, to seconds: 90_500 ms becomes 90.
     * The caller's expiration goes into end unchanged, and the description is copied from the
     * caller.
     */
    private fun mapLink(trunkLink: TrunkLink): TrunkLinkRequest = TrunkLinkRequest(
        expiration = TrunkLinkExpiration(
            start = TimeUnit.MILLISECONDS.toSeconds(timeProvider.now),
            end = trunkLink.expiration
        ),
        description = trunkLink.description
    )

    /**
     * A missing end becomes -1, which is below any non-negative current second, so the result is
     * empty. Example: end 100 with now 100_500 ms gives 100 < 100, which is false, so a link whose
     * end equals the current second is still returned.
     */
    fun mapToDomain(item: TrunkLinkData): ItemTrunkLink = if (item.link == null) {
        ItemTrunkLinkEmpty
    } else {
        val endTime: Long = item.expiration?.end
                ?: -1L
        val link: String = item.link ?: ""
        val description: String = item.description ?: ""
        if (endTime < TimeUnit.MILLISECONDS.toSeconds(timeProvider.now)) {
            ItemTrunkLinkEmpty
        } else {
            ItemTrunkLinkCommon(
                link = link,
                expiration = endTime,
                description = description
            )
        }
    }

    /**
     * One key for the whole app, not per device, so the instruction is shared by every device.
     */
    private fun getInstructionEntry(cache: CacheStorage): TrunkInstruction? = cache
        .getTyped<TrunkInstruction>(key = "instruction", type = TrunkInstruction::class.java)

    private fun putInstructionEntry(cache: CacheStorage, entry: TrunkInstruction) {
        cache.putTyped(key = "instruction", obj = entry)
    }

    private fun putDescriptionEntry(cache: CacheStorage, deviceId: Long, entry: String) {
        cache.putTyped(key = "trunkDesc_$deviceId", obj = entry)
    }

    private fun getDescriptionEntry(cache: CacheStorage, deviceId: Long): String? = cache
        .getTyped<String>(key = "trunkDesc_$deviceId", type = String::class.java)

    /**
     * Trunk links use put with a full TypedEntry, which keeps ttl metadata. Descriptions and the
     * instruction use putTyped with the bare value.
     */
    private fun putTrunkLinkEntry(cache: CacheStorage, deviceId: Long, entry: TypedEntry<TrunkLinkResponse>) {
        cache.put(key = trunkLinkKey(deviceId), entry = entry)
    }

    private fun getTrunkLinkEntry(cache: CacheStorage, deviceId: Long): TypedEntry<TrunkLinkResponse>? = cache
        .get<TrunkLinkResponse>(key = trunkLinkKey(deviceId), type = TrunkLinkResponse::class.java)

    /**
     * Writes an empty response instead of removing the key. createEntry gives it a ttl equal to
     * now, and mapToDomain maps its null link to ItemTrunkLinkEmpty, so getTrunkLinkLocal returns
     * empty either way.
     */
    private fun clearCachedTrunkLinkEntry(deviceId: Long) {
        putTrunkLinkEntry(
            cacheStorage, deviceId,
            createEntry(TrunkLinkResponse(TrunkLinkData(link = null, description = null, expiration = null)))
        )
    }

    private fun trunkLinkKey(deviceId: Long): String = "trunkLink_$deviceId"

    /**
     * Both ttl and now are milliseconds. An entry whose ttl equals now is not yet expired.
     */
    private fun <T> TypedEntry<T>.isExpired(): Boolean = ttl < timeProvider.now

    private fun <T> TypedEntry<T>.refreshNeeded(): Boolean = softTtl < timeProvider.now

    // Soft TTL of two minutes marks the cached link for refresh.
    private fun createEntry(data: TrunkLinkResponse): TypedEntry<TrunkLinkResponse> {
        // Example: server end 1_000 s gives a ttl of 1_000_000 ms, while the soft deadline is now
        // plus 120_000 ms, whichever comes first.
        val now: Long = timeProvider.now
        // With no expiration end the ttl equals the creation time, so isExpired
        // turns true as soon as the clock moves past it.
        val expiration: Long = data.trunk.expiration?.end?.let { TimeUnit.SECONDS.toMillis(it) } ?: now
        return TypedEntry(data, now, expiration, now + TimeUnit.MINUTES.toMillis(2L))
    }
}
