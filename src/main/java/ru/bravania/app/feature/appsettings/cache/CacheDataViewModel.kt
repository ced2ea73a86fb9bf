/*
 * Loads the cache and database sizes in megabytes, and clears either the local history and track
 * data or the caches, reporting progress through LiveData. The init block starts the first size
 * load. Each successful clear sends a one-shot event and then loads the sizes again. Results are
 * observed on uiScheduler, but the progress flag is also set on the subscribing thread, so the
 * public methods are meant to be called from the main thread.
 */
package ru.bravania.app.feature.appsettings.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.zipWith
import ru.bravania.app.util.ImageUtils
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor

class CacheDataViewModel(
    private val trackInteractor: TrackInteractor,
    private val historyInteractor: HistoryInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val imageUtils: ImageUtils,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    companion object {
        private const val TAG = "CacheDataViewModel"
    }

    private val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = inProgressInternal

    private val dataSizeInternal = MutableLiveData<ItemDataSize>()
    val dataSize: LiveData<ItemDataSize> = dataSizeInternal

    val onClearDatabaseEvent = SingleLiveEvent<Void>()
    val onClearCacheEvent = SingleLiveEvent<Void>()

    init {
        inProgressInternal.value = false
        updateDataSize()
    }

    fun updateDataSize() {
        // getCacheSize and getDatabaseSize are zipped into one pair, cache first and database
        // second, and then converted to megabytes; for example, 3145728 bytes becomes 3.0.
        // ItemDataSize receives the database size first, and the cache plus the image loader's
        // cache second.
        appSettingsInteractor.getCacheSize()
            .zipWith(appSettingsInteractor.getDatabaseSize())
            .observeOn(uiScheduler)
            .map { mapToMb(it) }
            .subscribe({
                // The image loader's own cache counts towards the cache size
                val frescoCache = imageUtils.getCacheSize() / (1024.0 * 1024.0)
                SLog.v(TAG, "[getDataSize] db = %s, cache = %s fresco cache = %s", it.second, it.first, frescoCache)
                dataSizeInternal.value = ItemDataSize(
                    it.second,
                    it.first + frescoCache
                )
            }, {
                SLog.e(TAG, "[getDataSize] error ", it)
            })
            .let { add(1, it) }
    }

    fun onClearDatabaseConfirmation() {
        // andThen subscribes to the track clear only after the history clear completes. If the
        // history clear fails, track data is left untouched and the error goes straight to the
        // error handler.
        historyInteractor.clear()
            .andThen(trackInteractor.clear())
            .observeOn(uiScheduler)
            .doOnSubscribe {
                // doOnSubscribe runs on the subscribing thread, not on uiScheduler, because
                // observeOn affects only downstream signals; this value is therefore set on the
                // caller's thread.
                inProgressInternal.value = true
            }
            .doFinally {
                inProgressInternal.value = false
            }
            .subscribe({
                SLog.v(TAG, "[onClearDatabaseConfirmation] complete")
                onClearDatabaseEvent.call()
                updateDataSize()
            }, {
                it.printStackTrace()
                SLog.e(TAG, "[onClearDatabaseConfirmation] error ", it)
            })
            .let { add(2, it) }
    }

    fun onClearCacheConfirmation() {
        appSettingsInteractor.clearCache()
            .andThen(imageUtils.clearCache())
            .observeOn(uiScheduler)
            .doOnSubscribe {
                inProgressInternal.value = true
            }
            .doFinally {
                inProgressInternal.value = false
            }
            .subscribe({
                SLog.v(TAG, "[onClearCacheConfirmation] complete")
                onClearCacheEvent.call()
                updateDataSize()
            }, {
                SLog.e(TAG, "[onClearCacheConfirmation] error ", it)
            })
            .let { add(3, it) }
    }

    private fun mapToMb(pair: Pair<Long, Long>): Pair<Double, Double> {
        val mb = 1024.0 * 1024.0
        return Pair(pair.first / mb, pair.second / mb)
    }
}
