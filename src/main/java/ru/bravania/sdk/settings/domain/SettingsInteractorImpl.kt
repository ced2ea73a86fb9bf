/*
 * Sits between callers and a settings repository for one device at a time, keeping the latest
 * units and speed limits in two BehaviorSubjects tagged with the device id. Session and selection
 * callbacks drive the cache: selecting a device fetches whatever the subjects do not already hold
 * for it, and stopping a session invalidates the repository. Getters for alarms, sensors and push
 * config first load the supported settings and fail with SettingsUnsupportedException when the
 * feature flag is off, while autostarts are filtered by those flags instead. Writes go to the
 * repository, and successful unit and speed-limit writes republish the new value so observers see
 * it.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.common.selected.OnSelectedListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.settings.domain.exception.SettingsUnsupportedException
import ru.bravania.sdk.settings.domain.model.About
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.DEFAULT_LIMITS
import ru.bravania.sdk.settings.domain.model.DEFAULT_UNITS
import ru.bravania.sdk.settings.domain.model.PushConfig
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SpeedLimit
import ru.bravania.sdk.settings.domain.model.SupportedSettings
import ru.bravania.sdk.settings.domain.model.TransferCodeData
import ru.bravania.sdk.settings.domain.model.UnitsData

private const val TAG = "SettingsInteractor"

/**
 * The scheduler is used two ways: callbacks run their bodies on it through execute, and reactive
 * chains deliver results on it through observeOn.
 */
internal class SettingsInteractorImpl(
    internal val repository: SettingsRepository,
    private val scheduler: Scheduler
) : SettingsInteractor, SessionListener, OnSelectedListener {

    /**
     * Holds a single value, so caching units for one device replaces those of any other; a value
     * tagged with a different device counts as absent in fetchUnitsIfNeeded and is filtered out by
     * getUnits and observeUnits.
     */
    private val unitsSubject = BehaviorSubject.create<DeviceUnitsData>()
    /**
     * Same single-slot cache as unitsSubject, for speed limits.
     */
    private val speedLimitsSubject = BehaviorSubject.create<SpeedLimitsData>()

    /**
     * Session start only logs; nothing is fetched until a device is selected.
     */
    override fun onSessionStarted() {
        scheduler.execute {
            SLog.i(TAG, "[onSessionStarted] no args")
        }
    }

    override fun onSessionStopped() {
        scheduler.execute {
            SLog.i(TAG, "[onSessionStopped] no args")
            // A failed invalidation is logged and then turned into completion, so it never reaches
            // the subscriber as an unhandled error.
            repository.invalidate()
                .doOnComplete { SLog.d(TAG, "[onSessionStopped.invalidate] completed") }
                .doOnError { SLog.e(TAG, "[onSessionStopped.invalidate] failed: %s", it) }
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * Warms both caches when a device is chosen, so later getUnits and getSpeedLimits calls can be
     * answered from the subjects without waiting on the repository.
     */
    override fun onSelected(deviceId: Long) {
        scheduler.execute {
            SLog.i(TAG, "[onSelected] deviceId: %s", deviceId)
            fetchUnitsIfNeeded(deviceId)
            getSpeedLimitsIfNeeded(deviceId)
        }
    }

    override fun getAbout(deviceId: Long): Flowable<About> = repository
        .getAbout(deviceId)
        .doOnNext { SLog.d(TAG, "[getAbout] next[%s]: %s", deviceId, it) }
        .doOnError { SLog.e(TAG, "[getAbout] failed[%s]: %s", deviceId, it) }

    override fun setAbout(deviceId: Long, about: About): Completable = repository
        .setAbout(deviceId, about)
        .doOnComplete { SLog.d(TAG, "[setAbout] completed[%s]", deviceId) }
        .doOnError { SLog.e(TAG, "[setAbout] failed[%s]: %s", deviceId, it) }

    override fun getAlarms(deviceId: Long): Flowable<List<Alarm>> = repository
        .getSupported(deviceId)
        .flatMapPublisher {
            // The supported flags are read once per subscription; when the flag is off, the caller
            // gets the exception through the same doOnError path as a repository failure.
            if (it.autostartByAlarms) repository.getAlarms(deviceId)
            else Flowable.error(SettingsUnsupportedException("alarms unsupported"))
        }
        .doOnNext { SLog.d(TAG, "[getAlarms] next: %s", it) }
        .doOnError { SLog.e(TAG, "[getAlarms] failed: %s", it) }

    override fun setAlarms(deviceId: Long, alarms: List<Alarm>): Completable = repository
        .setAlarms(deviceId, alarms)
        .doOnComplete { SLog.d(TAG, "[setAlarms] completed") }
        .doOnError { SLog.e(TAG, "[setAlarms] failed: %s", it) }

    /**
     * Unlike the alarm and sensor getters, unsupported autostart types never cause an error here.
     * The supported snapshot is fetched once, and every list the repository emits afterwards is
     * filtered against that same snapshot.
     */
    override fun getAutostarts(deviceId: Long): Flowable<List<Autostart>> = repository
        .getSupported(deviceId)
        .flatMapPublisher { supported ->
            repository
                .getAutostarts(deviceId)
                .doOnNext { SLog.v(TAG, "[getAutostarts] source[%s]: %s, supported: %s", deviceId, it, supported) }
                .map { autostarts -> supported.filter(autostarts) }
        }
        .doOnNext { SLog.d(TAG, "[getAutostarts] next[%s]: %s", deviceId, it) }
        .doOnError { SLog.e(TAG, "[getAutostarts] failed[%s]: %s", deviceId, it) }

    /**
     * The vararg array is passed on as a list; a call with no arguments sends an empty list.
     */
    override fun setAutostarts(deviceId: Long, vararg autostarts: Autostart): Completable = repository
        .setAutostarts(deviceId, autostarts.asList())
        .doOnComplete { SLog.d(TAG, "[setAutostarts] completed") }
        .doOnError { SLog.e(TAG, "[setAutostarts] failed: %s", it) }

    override fun getSensors(deviceId: Long): Flowable<List<Sensor>> = repository
        .getSupported(deviceId)
        .flatMapPublisher {
            if (it.sensors) repository.getSensors(deviceId)
            else Flowable.error(SettingsUnsupportedException("sensors unsupported"))
        }
        .doOnNext { SLog.d(TAG, "[getSensors] next[%s]: %s", deviceId, it) }
        .doOnError { SLog.e(TAG, "[getSensors] failed[%s]: %s", deviceId, it) }

    override fun setSensors(deviceId: Long, vararg sensors: Sensor): Completable =
        repository.setSensors(deviceId, sensors.asList())
            .doOnComplete { SLog.d(TAG, "[setSensors] completed") }
            .doOnError { SLog.e(TAG, "[setSensors] failed: %s", it) }

    override fun getPushConfig(deviceId: Long): Flowable<PushConfig> = repository
        .getSupported(deviceId)
        .flatMapPublisher {
            if (it.notifications) repository.getPushConfig(deviceId)
            else Flowable.error(SettingsUnsupportedException("notifications unsupported"))
        }
        .doOnNext { SLog.d(TAG, "[getPushConfig] next[%s]: %s", deviceId, it) }
        .doOnError { SLog.e(TAG, "[getPushConfig] failed[%s]: %s", deviceId, it) }

    override fun setPushConfig(deviceId: Long, config: PushConfig): Completable = repository
        .setPushConfig(deviceId, config)
        .doOnComplete { SLog.d(TAG, "[setPushConfig] completed") }
        .doOnError { SLog.e(TAG, "[setPushConfig] failed: %s", it) }

    /**
     * Resolves from the first units tagged with this device. A matching cached value answers at
     * once; otherwise the last doOnSubscribe starts a fetch, and its result, or DEFAULT_UNITS on
     * failure, completes the Single. Because the subject replays its latest value, a result
     * published before the filter subscribes is still delivered. take(1) makes the stream finish
     * after that value, which is what singleOrError needs.
     */
    override fun getUnits(deviceId: Long): Single<UnitsData> = unitsSubject
        .filter { it.deviceId == deviceId }
        .map { it.unitsData }
        .take(1)
        .singleOrError()
        .observeOn(scheduler)
        .subscribeOn(scheduler)
        .doOnSubscribe { SLog.d(TAG, "[getUnits] deviceId: %s", deviceId) }
        .doOnSuccess { SLog.d(TAG, "[getUnits] success: %s", it) }
        .doOnError { SLog.e(TAG, "[getUnits] failed: %s", it) }
        .doOnSubscribe { fetchUnitsIfNeeded(deviceId) }

    /**
     * Stays open and emits on every later publish for this device, including those from setUnits.
     * LATEST keeps only the newest value when the consumer falls behind.
     */
    override fun observeUnits(deviceId: Long): Flowable<UnitsData> = unitsSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .filter { it.deviceId == deviceId }
        .map { it.unitsData }
        .observeOn(scheduler)
        .doOnNext { SLog.d(TAG, "[observeUnits] next: %s", it) }
        .doOnError { SLog.e(TAG, "[observeUnits] failed: %s", it) }
        .doOnSubscribe { fetchUnitsIfNeeded(deviceId) }

    /**
     * The cache is updated only after the repository completes, so on error observers keep the
     * previous units.
     */
    override fun setUnits(deviceId: Long, units: UnitsData): Completable = repository
        .setUnits(deviceId, units)
        .doOnSubscribe { SLog.d(TAG, "[setUnits] deviceId: %s, units: %s", deviceId, units) }
        .doOnComplete { SLog.v(TAG, "[setUnits] completed") }
        .doOnComplete { unitsSubject.onNext(DeviceUnitsData(deviceId, units)) }
        .doOnError { SLog.e(TAG, "[setUnits] failed: %s", it) }
        .observeOn(scheduler)

    /**
     * Unlike observeUnits, subscribing here starts no fetch. Values arrive only after onSelected,
     * getSpeedLimits or a setter has published limits for this device.
     */
    override fun observeSpeedLimits(deviceId: Long): Flowable<SpeedLimit> =
        speedLimitsSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .filter { it.deviceId == deviceId }
            .map { it.speedLimitsData }
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.d(TAG, "[observeSpeedLimits] subscribed") }
            .doOnNext { SLog.d(TAG, "[observeSpeedLimits] next: %s", it) }
            .doOnError { SLog.e(TAG, "[observeSpeedLimits] failed: %s", it) }

    /**
     * When overSpeed is null the repository receives 90, but the unchanged limits object is what
     * gets cached. For example, limits with overSpeed null store 90 on the device while observers
     * see null.
     */
    override fun setOverSpeed(deviceId: Long, limits: SpeedLimit): Completable =
        repository
            .setOverSpeed(deviceId, limits.overSpeed ?: 90)
            .doOnSubscribe { SLog.d(TAG, "[setOverSpeed] deviceId: %s, limits: %s", deviceId, limits) }
            .doOnComplete { speedLimitsSubject.onNext(SpeedLimitsData(deviceId, limits)) }
            .doOnError { SLog.e(TAG, "[setOverSpeed] failed: %s", it) }
            .observeOn(scheduler)

    /**
     * Same pattern as setOverSpeed, with 60 sent when speedAboveAvg is null; the cached limits
     * keep the null.
     */
    override fun setSpeedAboveAvg(deviceId: Long, limits: SpeedLimit): Completable =
        repository
            .setSpeedAboveAvg(deviceId, limits.speedAboveAvg ?: 60)
            .doOnSubscribe { SLog.d(TAG, "[setSpeedAboveAvg] deviceId: %s, limits: %s", deviceId, limits) }
            .doOnComplete { speedLimitsSubject.onNext(SpeedLimitsData(deviceId, limits)) }
            .doOnError { SLog.e(TAG, "[setSpeedAboveAvg] failed: %s", it) }
            .observeOn(scheduler)

    /**
     * Mirrors getUnits. The fetch it may start publishes DEFAULT_LIMITS on failure, so a wait for
     * this device is answered even when the repository call fails.
     */
    override fun getSpeedLimits(deviceId: Long): Single<SpeedLimit> = speedLimitsSubject
        .filter { it.deviceId == deviceId }
        .map { it.speedLimitsData }
        .take(1)
        .singleOrError()
        .observeOn(scheduler)
        .subscribeOn(scheduler)
        .doOnSubscribe { SLog.d(TAG, "[getSpeedLimits] deviceId: %s", deviceId) }
        .doOnSuccess { SLog.d(TAG, "[getSpeedLimits] success: %s", it) }
        .doOnError { SLog.e(TAG, "[getSpeedLimits] failed: %s", it) }
        .doOnSubscribe { getSpeedLimitsIfNeeded(deviceId) }

    /**
     * Passed straight through, with no logging, caching or scheduler switch.
     */
    override fun getTransferCode(deviceId: Long): Single<TransferCodeData> =
        repository.getTransferCode(deviceId)

    /**
     * A fetch starts only when the cached limits belong to a different device or nothing is
     * cached. For example, with limits cached for device 5, selecting 7 fetches for 7, and
     * selecting 5 again afterwards fetches again because the slot now holds 7. The error is
     * swallowed here because fetchSpeedLimits has already published defaults.
     */
    private fun getSpeedLimitsIfNeeded(deviceId: Long) {
        val value = speedLimitsSubject.value
        value
            ?.takeIf { it.deviceId == deviceId }
            ?.also {
                SLog.w(TAG, "[getSpeedLimitsIfNeeded] rejected (has limits for device); deviceId: %s", deviceId)
            }
            ?: run {
                SLog.d(TAG, "[getSpeedLimitsIfNeeded] deviceId: %s, speedLimitsData: %s", deviceId, value)
                fetchSpeedLimits(deviceId).onErrorComplete().subscribe()
            }
    }

    // On failure the defaults are published so that waiting subscribers still get a value.
    private fun fetchSpeedLimits(deviceId: Long): Completable = repository
        .getSpeedLimits(deviceId)
        .observeOn(scheduler)
        .doOnSubscribe { SLog.d(TAG, "[fetchSpeedLimits] deviceId: %s", deviceId) }
        .doOnSuccess { SLog.d(TAG, "[fetchSpeedLimits] success[%s]: %s", deviceId, it) }
        .doOnSuccess { speedLimitsSubject.onNext(SpeedLimitsData(deviceId, it)) }
        .doOnError { speedLimitsSubject.onNext(SpeedLimitsData(deviceId, DEFAULT_LIMITS)) }
        .doOnError { SLog.e(TAG, "[fetchSpeedLimits] failed: %s", it) }
        .ignoreElement()

    /**
     * Same check as getSpeedLimitsIfNeeded. It looks only at the current subject value, so two
     * calls made before the first fetch publishes will each start a fetch.
     */
    private fun fetchUnitsIfNeeded(deviceId: Long) {
        val value = unitsSubject.value
        value
            ?.takeIf { it.deviceId == deviceId }
            ?.also {
                SLog.w(TAG, "[fetchUnitsIfNeeded] rejected (has units for device); deviceId: %s", deviceId)
            }
            ?: run {
                SLog.d(TAG, "[fetchUnitsIfNeeded] deviceId: %s, deviceUnitsData: %s", deviceId, value)
                fetchUnits(deviceId).onErrorComplete().subscribe()
            }
    }

    // On failure the default units are published so that waiting subscribers still get a value.
    private fun fetchUnits(deviceId: Long): Completable = repository
        .getUnits(deviceId)
        .doOnSubscribe { SLog.d(TAG, "[fetchUnits] deviceId: %s", deviceId) }
        .doOnSuccess { SLog.d(TAG, "[fetchUnits] success: %s", it) }
        .doOnError { SLog.e(TAG, "[fetchUnits] failed: %s", it) }
        .observeOn(scheduler)
        .doOnSuccess { unitsSubject.onNext(DeviceUnitsData(deviceId, it)) }
        .doOnError { unitsSubject.onNext(DeviceUnitsData(deviceId, DEFAULT_UNITS)) }
        .ignoreElement()
}

/**
 * Gates autostarts by type: temperature and periodic entries both depend on autostartByDefaults,
 * battery entries on autostartByBattery, and alarm entries on autostartByAlarms. Any other
 * Autostart type passes every clause and is kept. For example, with autostartByBattery false and
 * autostartByAlarms true, [ByBattery, ByAlarm] becomes [ByAlarm].
 */
internal fun SupportedSettings.filter(autostarts: List<Autostart>): List<Autostart> {
    return autostarts.filter { autostart ->
        (autostart !is AutostartByTemperature || autostartByDefaults) &&
                (autostart !is AutostartPeriodically || autostartByDefaults) &&
                (autostart !is AutostartByBattery || autostartByBattery) &&
                (autostart !is AutostartByAlarm || autostartByAlarms)
    }
}
