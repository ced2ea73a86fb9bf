/*
 * Keeps a list of device ids and an "updated" flag for each device in a key-value cache, so that
 * devices can be marked and the next one still needing an update can be picked. The list is stored
 * as a LongArray under the single key "deviceIds". Each write reads the current array, merges in
 * the new id, and stores the result back. `toSet` removes duplicates and keeps the order in which
 * ids were first seen. Priority ids are put at the front, so the scan for a not-updated device
 * reaches them first.
 */
package ru.bravania.sdk.widget.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.widget.domain.WidgetUpdateRepository

class WidgetUpdateRepositoryImpl(
    private val cacheStorage: CacheStorage,
    private val scheduler: Scheduler
) :
    WidgetUpdateRepository {

    override fun setDeviceIdUpdated(deviceId: Long, updated: Boolean): Completable {
        // The id is added to the list before its flag is written, so a flagged device is always
        // one the scan can find. `doOnComplete` runs only after `addDeviceId` completes.
        return addDeviceId(deviceId)
            .doOnComplete {
                cacheStorage.putTyped(deviceUpdatedKey(deviceId), updated)
            }
            .subscribeOn(scheduler)
    }

    private fun addDeviceId(deviceId: Long): Completable {
        // Example: with [3, 5] stored, adding 5 gives [3, 5, 5], which becomes [3, 5]. Adding 7
        // gives [3, 5, 7].
        return getDeviceIds()
            .doOnSuccess { cacheStorage.putTyped("deviceIds", (it + deviceId).toSet().toLongArray()) }
            .ignoreElement()
            .onErrorResumeNext {
                // If the merge fails, the stored list is replaced by this one id, and the earlier
                // ids are dropped from it.
                Completable.fromAction { cacheStorage.putTyped("deviceIds", longArrayOf(deviceId)) }
            }
            .subscribeOn(scheduler)
    }

    private fun getDeviceIds(): Single<LongArray> {
        // A missing key gives an empty array, so callers never see null.
        return Single.fromCallable { cacheStorage.getTyped("deviceIds", LongArray::class.java) ?: LongArray(0) }
            .subscribeOn(scheduler)
    }

    override fun getFirstNotUpdatedDeviceId(): Single<Long> {
        // `setDisposable` ties the inner read to this Single, so disposing the result also
        // disposes the read.
        return Single.create<Long> { emitter ->
            emitter.setDisposable(getDeviceIds()
                .subscribe({
                    for (id in it) {
                        // Only devices explicitly marked as not updated are picked; missing flags are skipped
                        val isUpdated = cacheStorage.getTyped(deviceUpdatedKey(id), Boolean::class.java)
                        // Example: ids [3, 5] with flags 3 = true and 5 = false emits 5.
                        if (isUpdated == false) {
                            emitter.onSuccess(id)
                            return@subscribe
                        }
                    }
                    // Reached when the list is empty or when no id is flagged false.
                    emitter.onError(AllWidgetsUpdatedException())
                }) { emitter.onError(it) })
        }.subscribeOn(scheduler)
    }

    /**
     * Example: with [3, 5, 7] stored, prioritising 5 gives [5, 3, 5, 7], which becomes [5, 3, 7].
     * The moved id keeps its existing flag.
     */
    override fun setPriorityDeviceIdToUpdate(deviceId: Long): Completable {
        return getDeviceIds()
            .map {
                (longArrayOf(deviceId) + it).toSet().toLongArray()
            }
            .doOnSuccess { cacheStorage.putTyped("deviceIds", it) }
            .ignoreElement()
    }
}

/**
 * For device 42 this gives "42_updated".
 */
private fun deviceUpdatedKey(deviceId: Long) = "${deviceId}_updated"
