/*
 * Forwards every feature-configuration request to the repository and, for most of them, moves
 * results onto the injected scheduler with observeOn. A BehaviorSubject caches critical-update
 * notices: getCriticalAppUpdateInfo pushes each successful result into it, and
 * observeCriticalAppUpdateInfo streams from it. Observers therefore see nothing until a get call
 * has succeeded at least once.
 */
package ru.bravania.sdk.featureconfig.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.MapBrands
import ru.bravania.sdk.featureconfig.domain.model.Urls

class FeatureConfigInteractorImpl(
    private val repository: FeatureConfigRepository,
    private val scheduler: Scheduler
) : FeatureConfigInteractor {

    /**
     * Holds the latest critical-update value and replays it to each new observer. It is never
     * completed or errored here, so repository failures reach only the Single's subscriber, not
     * observers.
     */
    private val criticalAppUpdateSubject = BehaviorSubject.create<CriticalAppUpdate>()

    override fun getBaseUrl(): Single<Urls> {
        return repository.getBaseUrl()
            .observeOn(scheduler)
    }

    override fun getCriticalAppUpdateInfo(): Single<CriticalAppUpdate> {
        return repository.getCriticalAppUpdateInfo()
            .observeOn(scheduler)
            .doOnSuccess(criticalAppUpdateSubject::onNext)
    }

    override fun observeCriticalAppUpdateInfo(): Flowable<CriticalAppUpdate> {
        return criticalAppUpdateSubject.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(scheduler)
    }

    override fun getAppUpdateAvailableInfo(): Single<AppUpdateAvailable> {
        return repository.getAppUpdateAvailableInfo()
            .observeOn(scheduler)
    }

    override fun getMapBrands(): Flowable<MapBrands> {
        return repository.getMapBrands()
            .observeOn(scheduler)
    }

    override fun fetchFeatureConfig(type: FeatureConfig): Single<Feature> {
        return repository.fetchFeatureConfig(type).observeOn(scheduler)
    }

    override fun getFeatureConfig(type: FeatureConfig): Flowable<Feature> {
        // Returns the repository stream as is, without observeOn, so values arrive on whatever
        // thread the repository emits on.
        return repository.getFeatureConfig(type)
    }

    override fun getFeatureConfigKeysRemote(): Single<String> {
        return repository.getFeatureKeysRemote().observeOn(scheduler)
    }
}
