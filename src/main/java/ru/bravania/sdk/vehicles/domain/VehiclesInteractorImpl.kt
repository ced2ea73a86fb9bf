/*
 * Serves vehicle resources, config, catalog and the market URL by wrapping repository calls with
 * logging and scheduler hops. All getResources streams share one PublishSubject of refresh
 * reasons. Each stream refreshes once on subscribe and again whenever setConfig completes or a
 * session starts. Each successful refresh is also pushed into a BehaviorSubject that
 * observeIconResources replays. Refresh failures are logged and swallowed, so a per-device stream
 * stays open until it is cancelled.
 */
package ru.bravania.sdk.vehicles.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.common.auth.AuthListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.vehicles.domain.mapper.VehiclesMapper
import ru.bravania.sdk.vehicles.domain.model.VehicleCatalogItem
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault

private const val TAG = "VehiclesInteractor"

class VehiclesInteractorImpl(
    private val repository: VehiclesRepository,
    private val scheduler: Scheduler
) : VehiclesInteractor, SessionListener, AuthListener {

    /**
     * Refresh signals fanned out to every active getResources stream; as a PublishSubject it keeps
     * no reason sent while no stream is subscribed.
     */
    private val resources: PublishSubject<VehicleRefreshReason> = PublishSubject.create()
    /**
     * Holds the latest resources from a refresh of any device, seeded with VehicleResourcesDefault
     * so a new observer gets a value at once.
     */
    private val icons: BehaviorSubject<VehicleResources> =
        BehaviorSubject.createDefault(VehicleResourcesDefault)

    override fun getResources(deviceId: Long): Flowable<VehicleResources> {
        // The setup block runs on scheduler because of the subscribeOn below.
        return createFlowable<VehicleResources> { emitter ->
            SLog.v(TAG, "[getResources] subscribed[%s]", deviceId)

            val disposables = Disposables()

            // Starts one refresh and forwards its result to the emitter. onErrorComplete drops a
            // failure so the emitter is not terminated and later reasons still trigger refreshes.
            // The subscription is stored under deviceId so that cancellation can release it.
            fun onRefresh(reason: VehicleRefreshReason) {
                refreshResources(deviceId, reason)
                    .doOnSuccess { emitter.onNext(it) }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe().let { disposables.add(deviceId.toInt(), it) }
            }

            val disposable = resources
                .doOnNext { SLog.v(TAG, "[getResources] refresh required[%s]: %s", deviceId, it) }
                .subscribe(::onRefresh)

            // Without this initial refresh a subscriber would see nothing until the next config
            // change or session start.
            onRefresh(VehicleRefreshReason.SUBSCRIBED)

            emitter.setCancellable {
                SLog.v(TAG, "[getResources] cancelled[%s]", deviceId)
                // Stops listening for refresh reasons before releasing in-flight refreshes, so no
                // new refresh starts after the release.
                disposable.dispose()
                disposables.release()
            }
        }
            .subscribeOn(scheduler)
            .doFinally { SLog.v(TAG, "[getResources] finished[%s]", deviceId) }
    }

    private fun refreshResources(
        deviceId: Long,
        reason: VehicleRefreshReason
    ): Single<VehicleResources> {
        // Loads the device, then its resources. icons is updated before observeOn, so that happens
        // on whatever thread the repository's getResources emits on, not on scheduler.
        return repository.getVehicleSingle(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[refreshResources] reason[%s]: %s", deviceId, reason) }
            .doOnSuccess { SLog.v(TAG, "[refreshResources] succeed[%s]: %s", deviceId, it) }
            .flatMap { device ->
                repository.getResources(device).doOnSuccess(icons::onNext)
            }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[refreshResources] succeed[%s]: %s", deviceId, it) }
            .doOnError { SLog.e(TAG, "[refreshResources] failed[%s]: %s", deviceId, it) }
    }

    /**
     * LATEST keeps only the newest value when a consumer falls behind.
     */
    override fun observeIconResources(): Flowable<VehicleResources> =
        icons.toFlowable(BackpressureStrategy.LATEST)

    override fun refreshConfig(deviceId: Long): Single<VehicleConfig> =
        repository.refreshConfig(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[refreshConfig] deviceId: %s", deviceId) }
            .map { it.mapConfig() }
            .doOnSuccess { SLog.v(TAG, "[refreshConfig] onNext: %s", it) }
            .doOnError { SLog.e(TAG, "[refreshConfig] failed: %s", it) }

    /**
     * The refresh request is sent only after the repository completes, so a failed save triggers
     * none. It reaches every open getResources stream, not only the one for this deviceId.
     */
    override fun setConfig(deviceId: Long, config: VehicleConfig): Completable =
        repository.setConfig(deviceId, config)
            .observeOn(scheduler)
            .doOnError { SLog.v(TAG, "[setConfig] failed[%s]: %s", deviceId, it) }
            .doOnComplete { SLog.v(TAG, "[setConfig] completed[%s]: %s", deviceId, config) }
            .doOnComplete { resources.request(VehicleRefreshReason.CONFIG_CHANGED) }

    override fun refreshProductsHash(deviceId: Long): Completable =
        repository.refreshProductsHash(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[refreshProductsHash] no args") }
            .doOnComplete { SLog.v(TAG, "[refreshProductsHash] succeed") }
            .doOnError { SLog.e(TAG, "[refreshProductsHash] failed: %s", it) }

    /**
     * The raw result is logged and mapped to catalog items on scheduler, after observeOn.
     */
    override fun getCatalog(deviceId: Long): Single<List<VehicleCatalogItem>> =
        repository.getCatalog(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getCatalog] deviceId: %s", deviceId) }
            .observeOn(scheduler)
            .doOnSuccess { SLog.v(TAG, "[getCatalog] library: %s", it) }
            .map(VehiclesMapper::mapToItems)
            .doOnSuccess { SLog.v(TAG, "[getCatalog] succeed[%s]: %s", deviceId, it) }
            .doOnError { SLog.e(TAG, "[getCatalog] failed[%s]: %s", deviceId, it) }

    override fun getMarketBaseUrl(): Single<String> =
        repository.getMarketBaseUrl()
            .doOnSubscribe { SLog.v(TAG, "[getMarketBaseUrl] no args") }
            .doOnSuccess { SLog.v(TAG, "[getMarketBaseUrl] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getMarketBaseUrl] failed: %s", it) }

    /**
     * Session start asks every open getResources stream to refresh. Session stop and the auth
     * callbacks below only log.
     */
    override fun onSessionStarted() = scheduler.execute {
        SLog.i(TAG, "[onSessionStarted] no args")
        resources.request(VehicleRefreshReason.SESSION_STARTED)
    }

    override fun onSessionStopped() = scheduler.execute {
        SLog.i(TAG, "[onSessionStopped] no args")
    }

    override fun onAuthenticated() = SLog.i(TAG, "[onAuthenticated] no args")

    override fun onUnauthenticated() = SLog.i(TAG, "[onUnauthenticated] no args")
}
