/*
 * Keeps home-screen widget ids and each widget's device id in a key-value cache. One fixed key
 * holds the list of all widget ids, and each widget's device id sits under its id written as a
 * string. Every read and write runs on the injected scheduler. Missing entries fall back to an
 * empty array or a default device id. setAppWidgetId registers the id in the list before it stores
 * the device id.
 */
package ru.bravania.sdk.widget.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.widget.domain.WidgetIdRepository
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp

public class WidgetIdRepositoryImpl(
        private val cacheStorage: CacheStorage,
        private val scheduler: Scheduler
) : WidgetIdRepository {

    override fun getAllWidgetIds(): Single<IntArray> = Single
            .fromCallable {
                // A missing list becomes an empty array, so callers never get null.
                cacheStorage.getTyped(CACHE_KEY_ALL_WIDGET_IDS, IntArray::class.java)
                        ?: IntArray(0)
            }
            .subscribeOn(scheduler)

    override fun getAppWidgetIds(deviceId: Long): Single<IntArray> {
        // Widget ids whose stored device id matches the requested one
        val keysStorage = AtomicReference<Set<Int>>(emptySet())
        // concatMapSingle runs the lookups one after another, so each read-then-set on keysStorage
        // happens in turn.
        return getAllWidgetIds()
                .flatMapObservable { Observable.fromIterable(it.toList()) }
                .concatMapSingle { id ->
                    getDeviceId(id).doOnSuccess {
                        if (it == deviceId) {
                            keysStorage.set(keysStorage.get() + id)
                        }
                    }
                }
                .toList()
                .map { keysStorage.get().toIntArray() }
                .subscribeOn(scheduler)
    }

    override fun getDeviceId(appWidgetId: Int): Single<Long> = Single
            .fromCallable {
                // Widgets with no stored entry report the in-app default device id.
                cacheStorage.getTyped(appWidgetId.toString(), Long::class.java) ?: WidgetDeviceIdSameAsInApp.deviceId
            }
            .subscribeOn(scheduler)

    override fun getDeviceIds(appWidgetIds: IntArray): Single<LongArray> =
            Observable.fromIterable(appWidgetIds.toList())
                    .flatMapSingle(this::getDeviceId)
                    .toList()
                    .map { it.toSet().toLongArray() }
                    .subscribeOn(scheduler)


    override fun setAppWidgetId(appWidgetId: Int, widgetDeviceId: WidgetDeviceId): Completable = addWidgetIdKey(appWidgetId)
            .doOnComplete { cacheStorage.putTyped(appWidgetId.toString(), widgetDeviceId.deviceId) }
            .subscribeOn(scheduler)


    override fun deleteWidgets(appWidgetIds: IntArray): Completable = getAllWidgetIds()
            .doOnSuccess {
                // Only the id list changes here; the per-widget device id entries stay in the
                // cache.
                cacheStorage.putTyped(CACHE_KEY_ALL_WIDGET_IDS, it.subtract(appWidgetIds.toSet()).toIntArray())
            }
            .ignoreElement()
            .subscribeOn(scheduler)


    private fun addWidgetIdKey(appWidgetId: Int): Completable = getAllWidgetIds()
            .doOnSuccess {
                // toSet keeps the list unique, so registering the same id again leaves it
                // unchanged.
                cacheStorage.putTyped(CACHE_KEY_ALL_WIDGET_IDS, (it + appWidgetId).toSet().toIntArray())
            }
            .ignoreElement()
            .subscribeOn(scheduler)


    private companion object {
        private const val CACHE_KEY_ALL_WIDGET_IDS = "allWidgetIdKeys"
    }

}
