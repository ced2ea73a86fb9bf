/*
 * Keeps spotlight state, meaning whether to show it and which step it is on, in CacheStorage
 * through the extension helpers. Each read or write is wrapped in an Rx source that is subscribed
 * on the injected scheduler. Nothing is written until the returned Completable or Single is
 * subscribed, and reads fall back to a default when nothing is stored.
 */
package ru.bravania.sdk.spotlight.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.gardavex.sdk.spotlight.domain.SpotlightRepository
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.cache.CacheStorage

class SpotlightRepositoryImpl(private val cacheStorage: CacheStorage, private val scheduler: Scheduler) : SpotlightRepository {

    override fun setNeedShowSpotlight(value: Boolean): Completable = Completable
        .fromAction {
            SLog.v("SpotlightRepository", "[setNeedShowSpotlight] value: %s", value)
            cacheStorage.putNeedShowSpotlight(value)
        }
        .subscribeOn(scheduler)


    override fun getNeedShowSpotlight(): Single<Boolean> = Single
        .fromCallable {
            val value = cacheStorage.needShowSpotlight
            // If no flag has been stored, the result is false, and only a value that was actually
            // stored gets logged.
            var res = false
            if (value != null) {
                res = value
                SLog.v("SpotlightRepository", "[getNeedShowSpotlight] value: %s", res)
            }
            res
        }
        .subscribeOn(scheduler)

    override fun setStep(step: SpotlightStepType): Single<SpotlightStepType> = Single
        .fromCallable {
            SLog.v("SpotlightRepository", "[setStep] step: %s", step)
            cacheStorage.putStatusEntry(step.name)
            step
        }
        .subscribeOn(scheduler)


    override fun getStep(): Single<SpotlightStepType> = Single
        .fromCallable {
            val entry = cacheStorage.statusEntry
            if (entry != null) {
                SLog.v("SpotlightRepository", "[getStep] step: %s", entry)
                // The step is stored under its enum name, so valueOf restores it. A stored name
                // that is not a SpotlightStepType constant makes valueOf throw, which fails the
                // Single.
                SpotlightStepType.valueOf(entry)
            } else {
                SpotlightStepType.UNKNOWN
            }
        }
        .subscribeOn(scheduler)
}
