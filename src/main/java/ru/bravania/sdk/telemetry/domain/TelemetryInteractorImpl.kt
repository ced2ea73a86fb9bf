/*
 * Wraps a telemetry repository so that writes also feed live updates to readers. Each setter
 * writes through the repository and, once the write completes, pushes a device id and value pair
 * into a subject on the given scheduler. Each observe method emits the repository's current value,
 * then merges in later pushes for the same device id. Only writes made through this instance reach
 * observers.
 */
package ru.bravania.sdk.telemetry.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes

internal class TelemetryInteractorImpl(
    private val repository: TelemetryRepository,
    private val scheduler: Scheduler
) : TelemetryInteractor {

    /**
     * Hot subject with no replay, so a pair pushed before an observer subscribes is never seen by
     * it.
     */
    private val changes: PublishSubject<Pair<Long, TelemetryTypes>> = PublishSubject.create()

    /**
     * A failed repository write pushes nothing to observers and passes its error to the caller.
     */
    override fun setTelemetry(deviceId: Long, telemetry: TelemetryTypes): Completable {
        return repository.setTelemetry(deviceId, telemetry)
            .observeOn(scheduler)
            .doOnComplete { changes.onNext(deviceId to telemetry) }
    }

    override fun getTelemetry(deviceId: Long): Single<TelemetryTypes> {
        return repository.getTelemetry(deviceId)
            .doOnError { e -> SLog.e(TAG, "[getTelemetry] failed: %s", e) }
            .doOnSuccess { data -> SLog.v(TAG, "[getTelemetry] succeed: %s", data) }
    }

    /**
     * Both sources are subscribed together, so a change can arrive before the initial read. For
     * example, setTelemetry(5, t) reaches observeTelemetry(5) but is filtered out of
     * observeTelemetry(7). A failed read ends the whole stream, and LATEST keeps only the newest
     * change for a slow consumer.
     */
    override fun observeTelemetry(deviceId: Long): Flowable<TelemetryTypes> {
        return getTelemetry(deviceId).toFlowable()
            .mergeWith(
                changes
                    .filter { it.first == deviceId }
                    .map { it.second }
                    .toFlowable(BackpressureStrategy.LATEST)
            )
            .doOnError { e -> SLog.e(TAG, "[observeTelemetry] failed: %s", e) }
            .doOnNext { data -> SLog.v(TAG, "[observeTelemetry] emitted: %s", data) }
    }
    
    // Settings

    private val settingsChanges: PublishSubject<Pair<Long, TelemetrySettings>> = PublishSubject.create()

    override fun getSettings(deviceId: Long): Single<TelemetrySettings> {
        return repository.getSettings(deviceId)
    }

    override fun setSettings(deviceId: Long, settings: TelemetrySettings): Completable {
        return repository.setSettings(deviceId, settings)
            .observeOn(scheduler)
            .doOnComplete { settingsChanges.onNext(deviceId to settings) }
    }

    /**
     * Same merge as observeTelemetry, fed by settingsChanges instead.
     */
    override fun observeSettings(deviceId: Long): Flowable<TelemetrySettings> {
        return getSettings(deviceId).toFlowable()
            .mergeWith(
                settingsChanges
                    .filter { it.first == deviceId }
                    .map { it.second }
                    .toFlowable(BackpressureStrategy.LATEST)
            )
            .doOnError { e -> SLog.e(TAG, "[observeSettings] failed: %s", e) }
            .doOnNext { data -> SLog.v(TAG, "[observeSettings] emitted: %s", data) }
    }

    companion object {
        private const val TAG = "TelemetryInteractor"
    }
}
