/*
 * Serves per-device settings, info and push configuration by combining a remote settings service
 * with a timed local cache, and sends writes to the remote before touching local state. Reads of
 * settings, info and push config share one pattern: the local TypedEntry is checked against an
 * invalidate flag, a hard TTL and a soft TTL, and only then is the remote fetched. Remote fetches
 * are shared per resource through an AtomicReference that holds a cached Single, so concurrent
 * readers of one device join one request; that request also writes a fresh entry and lowers its
 * flag. Where a write updates local state, it does so only after the remote call succeeds, and the
 * top-level CacheStorage helpers keep an entry's timestamps when they patch its data.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.api.SlnetSettingsService
import ru.bravania.lib.slnet.model.device.General
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.PushConfig as SlnetPushConfig
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.Units
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.settings.domain.SettingsRepository
import ru.bravania.sdk.settings.domain.model.About
import ru.bravania.sdk.settings.domain.model.AboutEmpty
import ru.bravania.sdk.settings.domain.model.AboutImpl
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SensorShockHigh
import ru.bravania.sdk.settings.domain.model.SensorShockLow
import ru.bravania.sdk.settings.domain.model.SensorTilt
import ru.bravania.sdk.settings.domain.model.SimInfoImpl
import ru.bravania.sdk.settings.domain.model.SpeedLimit
import ru.bravania.sdk.settings.domain.model.SupportedSettings
import ru.bravania.sdk.settings.domain.model.TransferCodeData
import ru.bravania.sdk.settings.domain.model.UnitsData

/**
 * Most streams are moved onto the injected scheduler with subscribeOn or observeOn. The
 * cache-backed reads are built on getSettings, getInfo and getPushCfg, whose Flowables each emit a
 * single value and complete; units, speed limits and transfer code are plain remote calls with no
 * cache.
 */
class SettingsRepositoryImpl(
        internal val cacheStorage: CacheStorage,
        internal val deviceDAO: DeviceDAO,
        private val slnetClient: SlnetClient,
        private val timeProvider: TimeProvider,
        private val scheduler: Scheduler
) : SettingsRepository {

    /**
     * Holds the in-flight info request, or null when none is running; it is read and replaced only
     * inside synchronized(infoCached) in getInfoRemote, and the request's own doFinally clears it.
     */
    private val infoCached = AtomicReference<Single<Info>>()
    /**
     * Same role as infoCached, for the settings request.
     */
    private val settingsCached = AtomicReference<Single<Settings>?>()
    /**
     * Same role as infoCached, for the push config request.
     */
    private val pushCfgCached = AtomicReference<Single<PushConfig>>()
    /**
     * Device id that the Single in infoCached was built for. It is a plain var, so it is only
     * touched while the infoCached lock is held. It is not reset when the request ends, so the
     * null reference, not this id, marks that no request is in flight.
     */
    private var infoCachedId: Long? = null
    private var settingsCachedId: Long? = null
    private var pushCfgCachedId: Long? = null
    /**
     * Starts true, so the first info read after construction goes remote even if CacheStorage
     * already holds an entry. One flag covers all devices: a successful info fetch for any device
     * sets it false, and after that every device is served from its own entry again.
     */
    internal val invalidateInfo = AtomicReference(true)
    /**
     * Same as invalidateInfo, for settings; only getSettingsRemote lowers it.
     */
    internal val invalidateSettings = AtomicReference(true)
    /**
     * Same as invalidateInfo, for push config; only getPushCfgRemote lowers it, and setPushConfig
     * leaves it unchanged.
     */
    internal val invalidatePushCfg = AtomicReference(true)

    /**
     * Only raises the three flags, and the cached entries stay in storage. Each resource's next
     * read then fetches from the remote and lowers its flag again on success. The flags are set
     * inside fromAction, so nothing changes until the Completable is subscribed.
     */
    override fun invalidate(): Completable {
        return Completable.fromAction {
            SLog.d("SettingsRepository", "[invalidate] no args")
            invalidateInfo.set(true)
            invalidateSettings.set(true)
            invalidatePushCfg.set(true)
        }.subscribeOn(scheduler)
    }

    /**
     * Reads the supported features from the stored device record rather than the remote and maps
     * them with GetSupportedSettingsMapper; no cache entry or flag is involved.
     */
    override fun getSupported(deviceId: Long): Single<SupportedSettings> {
        return deviceDAO.findById(deviceId).subscribeOn(scheduler)
                .map { device -> device.supportedFeatures }
                .map(GetSupportedSettingsMapper)
                .doOnSubscribe { SLog.v("SettingsRepository", "[getSupported] in-progress[%s]...", deviceId) }
                .doOnSuccess { SLog.v("SettingsRepository", "[getSupported] succeed[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getSupported] failed[%s]: %s", deviceId, it) }
    }

    /**
     * Looks the device up first because GetAboutMapper needs it to turn each Settings value into
     * an AboutImpl. The result then goes through mergeWithInfo, which consults the separate info
     * resource only when the mapped simInfo is not a SimInfoImpl.
     */
    override fun getAbout(deviceId: Long): Flowable<About> {
        return deviceDAO.findById(deviceId).subscribeOn(scheduler)
                .flatMapPublisher { device ->
                    val fromRemote = getSettings(deviceId)
                            .doOnSubscribe { SLog.v("SettingsRepository", "[getAbout] in-progress[%s]...", deviceId) }
                            .doOnNext { SLog.v("SettingsRepository", "[getAbout] fetched[%s]: %s", deviceId, it) }
                            .doOnError { SLog.e("SettingsRepository", "[getAbout] failed[%s]: %s", deviceId, it) }
                            .map(GetAboutMapper(device))

                    fromRemote.mergeWithInfo(deviceId)
                }
    }

    /**
     * Sends the new about data, stores the remote answer in the device record, and then patches
     * the cached settings general block. The cache is touched only if both the remote call and the
     * device save complete.
     */
    override fun setAbout(deviceId: Long, about: About): Completable {
        // An AboutEmpty is sent as a default Info(), while an AboutImpl carries name, phone, SIM
        // info, VIN and vinApproved. The Info is built when setAbout is called, not on subscribe.
        val info = when (about) {
            is AboutEmpty -> Info()

            is AboutImpl ->
                Info(
                        name = about.name,
                        tel = about.phone,
                        simInfo = mapper.mapSimInfoToDTO(about.simInfo),
                        vin = about.vin,
                        vinApproved = about.vinApproved
                )
        }

        // observeOn moves the logging and the device update that follow the response onto the
        // scheduler; the subscribeOn at the end moves the request itself.
        return slnetClient.settings.setInfo(deviceId, info).observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setAbout] request[%s]: %s", deviceId, about) }
                .doOnSuccess { SLog.v("SettingsRepository", "[setAbout] succeed[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[setAbout] failed[%s]: %s", deviceId, it) }
                .onErrorResumeNext { error -> Single.error(error) }
                .flatMapCompletable { remote ->
                    deviceDAO.findById(deviceId).map(SetAboutRemoteMerger(remote))
                            .flatMapCompletable(SetAboutDeviceSaver(this))
                            .doOnComplete { SLog.d("SettingsRepository", "[setAbout] update db[%s]: %s", deviceId, remote) }
                }
                .doOnComplete {
                    // Patches the cache with the caller's about value, not with the remote
                    // response. The entry keeps its timestamps, so this patch does not extend its
                    // TTL.
                    cacheStorage.updateLocalAbout(deviceId, about)
                }.subscribeOn(scheduler)
    }

    /**
     * Alarms are the remoteStart timers of the cached or fetched settings; a missing remoteStart
     * or timer list maps to an empty domain list.
     */
    override fun getAlarms(deviceId: Long): Flowable<List<Alarm>> {
        return getSettings(deviceId)
                .doOnSubscribe { SLog.v("SettingsRepository", "[getAlarms] in-progress[%s]...", deviceId) }
                .doOnNext { SLog.v("SettingsRepository", "[getAlarms] fetched[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getAlarms] failed[%s]: %s", deviceId, it) }
                .map { mapper.mapToDomain(it.remoteStart?.timers ?: emptyList()) }
    }

    /**
     * Writes the alarms as a RemoteStart that carries only timers, through the same autostart
     * update path as setAutostarts. The returned settings are logged and handed to
     * SetAlarmsRefetch, and the Completable then drops the value.
     */
    override fun setAlarms(deviceId: Long, alarms: List<Alarm>): Completable {
        // defer delays the mapping until subscribe time, so a mapper exception becomes an onError
        // of the Completable instead of being thrown by setAlarms.
        return Completable.defer {
            val alarmsDTO = alarms.map { mapper.mapToDTO(it) }
            val remoteStart = RemoteStart(timers = alarmsDTO)
            updateAutostartOf(deviceId, remoteStart).observeOn(scheduler)
                    .doOnSubscribe { SLog.d("SettingsRepository", "[setAlarms] request[%s]: %s", deviceId, alarms) }
                    .doOnSuccess { SLog.v("SettingsRepository", "[setAlarms] succeed[%s]: %s", deviceId, it) }
                    .doOnError { SLog.e("SettingsRepository", "[setAlarms] failed[%s]: %s", deviceId, it) }
                    .doOnSuccess(SetAlarmsRefetch(this, deviceId))
                    .ignoreElement()
        }.subscribeOn(scheduler)
    }

    /**
     * The device lookup is needed by GetAutostartsMapper. The log hooks wrap the whole chain, so a
     * failed lookup is logged as a getAutostarts failure too.
     */
    override fun getAutostarts(deviceId: Long): Flowable<List<Autostart>> {
        return deviceDAO.findById(deviceId).subscribeOn(scheduler)
                .flatMapPublisher { device ->
                    getSettings(deviceId)
                            .map(GetAutostartsMapper(device))
                }
                .doOnSubscribe { SLog.v("SettingsRepository", "[getAutostarts] in-progress[%s]...", deviceId) }
                .doOnNext { SLog.v("SettingsRepository", "[getAutostarts] fetched[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getAutostarts] failed[%s]: %s", deviceId, it) }
    }

    override fun setAutostarts(deviceId: Long, autostarts: List<Autostart>): Completable {
        // Unlike setAlarms, the mapping runs eagerly when the method is called. On success the
        // cached remoteStart is patched from the domain list through updateLocalAutostarts, and
        // the settings returned by the update are only logged.
        val remoteStart = mapper.mapToDTO(autostarts)
        return updateAutostartOf(deviceId, remoteStart)
                .observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setAutostarts] request[%s]: %s", deviceId, autostarts) }
                .doOnSuccess { SLog.v("SettingsRepository", "[setAutostarts] succeed[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[setAutostarts] failed[%s]: %s", deviceId, it) }
                .doOnSuccess { cacheStorage.updateLocalAutostarts(deviceId, autostarts) }
                .ignoreElement()
                .subscribeOn(scheduler)
    }

    /**
     * Maps the sensors block of the cached or fetched settings into domain sensors.
     */
    override fun getSensors(deviceId: Long): Flowable<List<Sensor>> {
        return getSettings(deviceId)
                .doOnSubscribe { SLog.v("SettingsRepository", "[getSensors] in-progress[%s]...", deviceId) }
                .doOnNext { SLog.v("SettingsRepository", "[getSensors] fetched[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getSensors] failed[%s]: %s", deviceId, it) }
                .map { mapper.mapToDomain(it.sensors) }
    }

    /**
     * Follows the same order as setAutostarts: the request goes first, then the cached sensors
     * block is patched from the domain list. The settings value returned after the update is only
     * logged.
     */
    override fun setSensors(deviceId: Long, sensors: List<Sensor>): Completable {
        val sensorsDTO = mapper.mapToDTO(sensors)
        return slnetClient.settings.updateSensors(deviceId, sensorsDTO)
                .observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setSensors] request[%s]: %s", deviceId, sensors) }
                .doOnSuccess { SLog.v("SettingsRepository", "[setSensors] succeed[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[setSensors] failed[%s]: %s", deviceId, it) }
                .doOnSuccess { cacheStorage.updateLocalSensors(deviceId, sensors) }
                .ignoreElement()
                .subscribeOn(scheduler)
    }

    /**
     * Reads through getPushCfg, so the push config has its own cache entry, flag and shared
     * request, independent of the settings.
     */
    override fun getPushConfig(deviceId: Long): Flowable<ru.bravania.sdk.settings.domain.model.PushConfig> {
        return getPushCfg(deviceId)
                .doOnSubscribe { SLog.v("SettingsRepository", "[getPushConfig] in-progress[%s]...", deviceId) }
                .doOnNext { SLog.v("SettingsRepository", "[getPushConfig] fetched[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getPushConfig] failed[%s]: %s", deviceId, it) }
                .map { mapper.mapToDomain(it) }
    }

    /**
     * On success the config echoed by the remote is stored as a new entry from createEntry, which
     * restarts both TTLs, unlike the updateLocal helpers, which keep the old timestamps.
     * invalidatePushCfg is left as it is, so if it was raised the next read still goes remote.
     */
    override fun setPushConfig(deviceId: Long, config: ru.bravania.sdk.settings.domain.model.PushConfig): Completable {
        return Completable.defer {
            val pushCfg = mapper.mapToDTO(config)
            slnetClient.settings.setPushConfig(deviceId, pushCfg).observeOn(scheduler)
                    .doOnSubscribe { SLog.d("SettingsRepository", "[setPushConfig] request[%s]: %s", deviceId, config) }
                    .doOnSuccess { SLog.v("SettingsRepository", "[setPushConfig] succeed[%s]: %s", deviceId, it) }
                    .doOnError { SLog.e("SettingsRepository", "[setPushConfig] failed[%s]: %s", deviceId, it) }
                    .doOnSuccess { pushCfgDTO ->
                        cacheStorage.putPushConfigEntry(deviceId, createEntry(pushCfgDTO))
                        SLog.v("SettingsRepository", "[setPushConfig] update cacheStorage: %s", config)
                    }
                    .ignoreElement()
        }
    }

    /**
     * Forces a remote fetch whatever the cache state, and joins a push config request already in
     * flight for the same device. The shared request stores the result and lowers the flag, so
     * this Completable only reports success or failure.
     */
    override fun fetchPushConfig(deviceId: Long): Completable {
        return getPushCfgRemote(deviceId)
                .ignoreElement()
                .doOnSubscribe { SLog.v("SettingsRepository", "[fetchPushCfg] in-progress[%s]...", deviceId) }
                .doOnComplete { SLog.d("SettingsRepository", "[fetchPushCfg] completed[%s]", deviceId) }
                .doOnError { SLog.e("SettingsRepository", "[fetchPushCfg] failed[%s]: %s", deviceId, it) }
    }

    /**
     * Same as fetchPushConfig, for settings; getSettings uses it through fetchSettingsSilently for
     * its background refresh.
     */
    override fun fetchSettings(deviceId: Long): Completable {
        return getSettingsRemote(deviceId)
                .ignoreElement()
                .doOnSubscribe { SLog.v("SettingsRepository", "[fetchSettings] in-progress[%s]...", deviceId) }
                .doOnComplete { SLog.d("SettingsRepository", "[fetchSettings] completed[%s]", deviceId) }
                .doOnError { SLog.e("SettingsRepository", "[fetchSettings] failed[%s]: %s", deviceId, it) }
    }

    /**
     * Every call asks the remote and maps the DTO to UnitsData; nothing is cached.
     */
    override fun getUnits(deviceId: Long): Single<UnitsData> {
        return slnetClient.settings.getUnits(deviceId).observeOn(scheduler)
                .map { mapper.mapToDomain(it) }
                .doOnSubscribe { SLog.v("SettingsRepository", "[getUnits] in-progress[%s]...", deviceId) }
                .doOnError { SLog.e("SettingsRepository", "[getUnits] failed: %s", it) }
                .doOnSuccess { SLog.d("SettingsRepository", "[getUnits] succeed: %s", it) }
    }

    /**
     * The units DTO is mapped when the method is called; no local copy is updated afterwards.
     */
    override fun setUnits(deviceId: Long, units: UnitsData): Completable {
        val unitsDTO: Units = mapper.mapToDTO(units)
        return slnetClient.settings.setUnits(deviceId, unitsDTO).observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setUnits] request[%s]: %s", deviceId, unitsDTO) }
                .doOnComplete { SLog.d("SettingsRepository", "[setUnits] completed[%s]", deviceId) }
    }

    /**
     * A pass-through write of one speed value; no cache entry is changed.
     */
    override fun setOverSpeed(deviceId: Long, speed: Int): Completable {
        return slnetClient.settings.setOverSpeed(deviceId, speed).observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setOverSpeed] request[%s]: %s", deviceId, speed) }
                .doOnComplete { SLog.d("SettingsRepository", "[setOverSpeed] completed[%s]", deviceId) }
                .subscribeOn(scheduler)
    }

    override fun setSpeedAboveAvg(deviceId: Long, speed: Int): Completable {
        return slnetClient.settings.setSpeedAboveAvg(deviceId, speed).observeOn(scheduler)
                .doOnSubscribe { SLog.d("SettingsRepository", "[setSpeedAboveAvg] request[%s]: %s", deviceId, speed) }
                .doOnComplete { SLog.d("SettingsRepository", "[setSpeedAboveAvg] completed[%s]", deviceId) }
                .subscribeOn(scheduler)
    }

    /**
     * A remote read mapped to SpeedLimit, with no cache entry.
     */
    override fun getSpeedLimits(deviceId: Long): Single<SpeedLimit> {
        return slnetClient.settings.getSpeedLimits(deviceId).observeOn(scheduler)
                .map { mapper.mapToDomain(it) }
                .doOnSubscribe { SLog.v("SettingsRepository", "[getSpeedLimits] in-progress[%s]...", deviceId) }
                .doOnError { SLog.e("SettingsRepository", "[getSpeedLimits] failed: %s", it) }
                .doOnSuccess { SLog.d("SettingsRepository", "[getSpeedLimits] succeed: %s", it) }
                .subscribeOn(scheduler)
    }

    /**
     * A remote read mapped by GetTransferCodeMapper, with no cache entry.
     */
    override fun getTransferCode(deviceId: Long): Single<TransferCodeData> {
        return slnetClient.settings.getTransferCode(deviceId).observeOn(scheduler)
                .map(GetTransferCodeMapper)
                .doOnSubscribe { SLog.v("SettingsRepository", "[getTransferCode] in-progress[%s]...", deviceId) }
                .doOnSuccess { SLog.v("SettingsRepository", "[getTransferCode] succeed[%s]: %s", deviceId, it) }
                .doOnError { SLog.e("SettingsRepository", "[getTransferCode] failed[%s]: %s", deviceId, it) }
    }

    // ---- private ---------------------------------------------------------------------------------------------------

    private fun fetchPushConfigSilently(deviceId: Long) = fetchPushConfig(deviceId).onErrorComplete().subscribe()

    /**
     * A fire-and-forget refresh: errors are turned into completion, so a failed background fetch
     * is only logged by the inner hooks, and the Disposable from subscribe is returned.
     */
    internal fun fetchSettingsSilently(deviceId: Long) = fetchSettings(deviceId).onErrorComplete().subscribe()

    /**
     * Branch order matters: the null or flag test runs first, then the hard TTL, then the soft
     * TTL, because an entry from createEntry that is past its hard TTL is also past its soft TTL
     * and must not be served. Example with an entry created at 0: at 10,000 the cached data is
     * emitted; at 45,000 it is emitted and a background refresh starts; at 3,700,000 the reader
     * waits for the remote.
     */
    private fun getPushCfg(deviceId: Long): Flowable<PushConfig> {
        return createFlowable<PushConfig> {
            // getPushCfgLocal turns storage exceptions into null, so a failing read is handled
            // like a missing entry and leads to a remote fetch.
            val pushCfgEntry = getPushCfgLocal(deviceId)

            when {
                // A raised flag bypasses even a fresh entry. The remote result is emitted
                // directly, and a remote error is passed on with no fallback to the cached data.
                pushCfgEntry == null || invalidatePushCfg.get() -> {
                    getPushCfgRemote(deviceId).subscribe({ pushCfg ->
                        it.onNext(pushCfg)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                // Past the hard TTL the stale data is not emitted, and the reader waits for the
                // remote.
                pushCfgEntry.isExpired() -> {
                    getPushCfgRemote(deviceId).subscribe({ pushCfg ->
                        it.onNext(pushCfg)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                // Past the soft TTL only: the cached data is emitted and the Flowable completes at
                // once. A refresh then runs whose result goes only to the cache, for the next
                // read.
                pushCfgEntry.refreshNeeded() -> {
                    it.onNext(pushCfgEntry.data)
                    it.onComplete()
                    // onErrorComplete keeps a failed refresh away from the global RxJava error
                    // handler, since subscribe() has no error callback here.
                    getPushCfgRemote(deviceId).ignoreElement().onErrorComplete().subscribe()
                }

                else -> {
                    it.onNext(pushCfgEntry.data)
                    it.onComplete()
                }
            }
        }.subscribeOn(scheduler)
    }

    /**
     * Returns the stored entry, or null when there is none or when reading it throws; the
     * exception is logged and not rethrown.
     */
    internal fun getPushCfgLocal(deviceId: Long): TypedEntry<PushConfig>? {
        SLog.d("SettingsRepository", "[getPushCfgLocal] deviceId: %s", deviceId)
        return kotlin.runCatching {
            cacheStorage.getPushConfigEntry(deviceId)
        }.onFailure { e ->
            SLog.e("SettingsRepository", "[getPushCfgLocal] failed[%s]: %s", deviceId, e)
        }.onSuccess { pushConfig ->
            SLog.d("SettingsRepository", "[getPushCfgLocal] succeed[%s]: %s", deviceId, pushConfig)
        }.getOrNull()
    }

    /**
     * defer runs the lookup at each subscription, not when the method is called, so a caller
     * holding the returned Single joins whatever request is in flight at the moment it subscribes.
     */
    internal fun getPushCfgRemote(deviceId: Long): Single<PushConfig> {
        // One shared, cached request at a time; it is dropped again once it terminates
        return Single.defer {
            SLog.v("SettingsRepository", "[getPushCfgRemote] deviceId: %s", deviceId)
            // If a request for this device is already in flight, it is returned as is, so concurrent callers share
            // one network call and one result instead of each starting their own.
            synchronized(pushCfgCached) { pushCfgCached.get()?.takeIf { pushCfgCachedId == deviceId } ?: run {
                // The chain logs, stores a fresh entry on success and drops the shared reference
                // when the source ends. cache() replays the one result or error to every
                // subscriber, including those that subscribe after it has finished.
                val pushCfgRemote = slnetClient.settings.getPushConfig(deviceId)
                        .observeOn(scheduler)
                        .doOnError { SLog.e("SettingsRepository", "[getPushCfgRemote] failed: %s", it) }
                        .doOnSuccess { SLog.v("SettingsRepository", "[getPushCfgRemote] succeed: %s", it) }
                        .doOnSuccess { pushCfgDTO ->
                            invalidatePushCfg.set(false)
                            // The flag is lowered first and the entry is then written through
                            // createEntry, so both TTLs restart from the current time.
                            cacheStorage.putPushConfigEntry(deviceId, createEntry(pushCfgDTO))
                            SLog.v("SettingsRepository", "[getPushCfgRemote] stored in cache[%s]: %s", deviceId, pushCfgDTO)
                        }
                        .doFinally {
                            // doFinally sits above cache(), so it runs once when the network call
                            // ends, not once per subscriber. It drops the reference so the next
                            // call starts a new request, and getAndSet returns the dropped Single,
                            // which is what gets logged.
                            SLog.v("SettingsRepository", "[getPushCfgRemote] destroyed: %s", pushCfgCached.getAndSet(null))
                        }
                        .cache()

                // Built under the lock, so the request and its device id are stored together and
                // replace any request still running for another device.
                pushCfgCached.set(pushCfgRemote)
                pushCfgCachedId = deviceId
                SLog.v("SettingsRepository", "[getPushCfgRemote] created: %s", pushCfgCached.get())

                pushCfgCached.get()
            } }
        }.subscribeOn(scheduler)
    }

    /**
     * Keeps each AboutImpl as it is when its simInfo is already a SimInfoImpl. Otherwise it
     * fetches info through the cache-backed getInfo and lets MergeWithInfoMapper build the output.
     * concatMap keeps the results in the order of the incoming settings values.
     */
    private fun Flowable<AboutImpl>.mergeWithInfo(deviceId: Long): Flowable<AboutImpl> {
        return concatMap { about ->
            if (about.simInfo is SimInfoImpl) {
                Flowable.just(about)
            } else {
                getInfo(deviceId).concatMap { MergeWithInfoMapper(about).invoke(it) }
            }
        }
    }

    /**
     * Uses the same decision order as getPushCfg, for the info resource, with invalidateInfo as
     * the flag.
     */
    private fun getInfo(deviceId: Long): Flowable<Info> {
        return createFlowable<Info> {
            val infoEntry = getInfoLocal(deviceId)

            when {
                infoEntry == null || invalidateInfo.get() -> {
                    getInfoRemote(deviceId).subscribe({ info ->
                        it.onNext(info)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                infoEntry.isExpired() -> {
                    getInfoRemote(deviceId).subscribe({ info ->
                        it.onNext(info)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                infoEntry.refreshNeeded() -> {
                    it.onNext(infoEntry.data)
                    it.onComplete()
                    // The background refresh calls getInfoRemote directly, so it joins an info
                    // request already in flight for the same device.
                    getInfoRemote(deviceId).ignoreElement().onErrorComplete().subscribe()
                }

                else -> {
                    it.onNext(infoEntry.data)
                    it.onComplete()
                }
            }
        }.subscribeOn(scheduler)
    }

    /**
     * Same null-on-failure read as getPushCfgLocal, for the info entry.
     */
    internal fun getInfoLocal(deviceId: Long): TypedEntry<Info>? {
        SLog.v("SettingsRepository", "[getInfoLocal] deviceId: %s", deviceId)
        return kotlin.runCatching {
            cacheStorage.getInfoEntry(deviceId)
        }.onFailure { e ->
            SLog.e("SettingsRepository", "[getInfoLocal] failed[%s]: %s", deviceId, e)
        }.onSuccess { info ->
            SLog.d("SettingsRepository", "[getInfoLocal] succeed[%s]: %s", deviceId, info)
        }.getOrNull()
    }

    internal fun getInfoRemote(deviceId: Long): Single<Info> {
        return Single.defer<Info> {
            SLog.v("SettingsRepository", "[getInfoRemote] deviceId: %s", deviceId)
            // Same sharing scheme as the push config request. Concurrent callers get one shared
            // request per device, and the reference is cleared when it terminates.
            synchronized(infoCached) { infoCached.get()?.takeIf { infoCachedId == deviceId } ?: run {
                // Info comes from a remote call separate from settings. Its success writes the
                // info entry and lowers invalidateInfo, which settings reads never do.
                val infoRemote = slnetClient.settings.getInfo(deviceId)
                        .observeOn(scheduler)
                        .doOnError { SLog.e("SettingsRepository", "[getInfoRemote] failed: %s", it) }
                        .doOnSuccess { SLog.v("SettingsRepository", "[getInfoRemote] succeed: %s", it) }
                        .doOnSuccess { info ->
                            invalidateInfo.set(false)
                            cacheStorage.putInfoEntry(deviceId, createEntry(info))
                            SLog.v("SettingsRepository", "[getInfoRemote] stored in cache[%s]: %s", deviceId, info)
                        }
                        .doFinally {
                            // Runs once per network call, as in getPushCfgRemote, so the next call
                            // after termination builds a new request.
                            SLog.v("SettingsRepository", "[getInfoRemote] destroyed: %s", infoCached.getAndSet(null))
                        }
                        .cache()

                infoCached.set(infoRemote)
                infoCachedId = deviceId
                SLog.v("SettingsRepository", "[getInfoRemote] created: %s", infoCached.get())

                infoCached.get()
            } }
        }.subscribeOn(scheduler)
    }


    /**
     * Uses the same decision order as getPushCfg. Alarms, autostarts, sensors and about all read
     * through it, so one settings entry per device backs all of them.
     */
    private fun getSettings(deviceId: Long): Flowable<Settings> {
        return createFlowable<Settings> {
            val settingsEntry = getSettingsLocal(deviceId)

            when {
                settingsEntry == null || invalidateSettings.get() -> {
                    getSettingsRemote(deviceId).subscribe({ settings ->
                        it.onNext(settings)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                settingsEntry.isExpired() -> {
                    getSettingsRemote(deviceId).subscribe({ settings ->
                        it.onNext(settings)
                        it.onComplete()
                    }, { err ->
                        it.onError(err)
                    })
                }

                settingsEntry.refreshNeeded() -> {
                    it.onNext(settingsEntry.data)
                    it.onComplete()
                    // fetchSettingsSilently joins the shared request and swallows its error, with
                    // the same effect as the inline refresh in getInfo and getPushCfg.
                    fetchSettingsSilently(deviceId)
                }

                else -> {
                    it.onNext(settingsEntry.data)
                    it.onComplete()
                }
            }
        }.subscribeOn(scheduler)
    }

    /**
     * Same null-on-failure read as getPushCfgLocal, for the settings entry.
     */
    internal fun getSettingsLocal(deviceId: Long): TypedEntry<Settings>? {
        SLog.v("SettingsRepository", "[getSettingsLocal] deviceId: %s", deviceId)
        return kotlin.runCatching {
            cacheStorage.getSettingsEntry(deviceId)
        }.onFailure { e ->
            SLog.e("SettingsRepository", "[getSettingsLocal] failed[%s]: %s", deviceId, e)
        }.onSuccess { settings ->
            SLog.d("SettingsRepository", "[getSettingsLocal] succeed[%s]: %s", deviceId, settings)
        }.getOrNull()
    }

    internal fun getSettingsRemote(deviceId: Long): Single<Settings> {
        return Single.defer<Settings> {
            SLog.v("SettingsRepository", "[getSettingsRemote] deviceId: %s", deviceId)
            // Same sharing scheme as the push config request. Concurrent callers get one shared
            // request per device, and the reference is cleared when it terminates.
            synchronized(settingsCached) { settingsCached.get()?.takeIf { settingsCachedId == deviceId } ?: run {
                // The update extensions below also call getSettingsV4 to reread settings, but
                // those rereads bypass this shared request and do not write an entry.
                val settingsRemote = slnetClient.settings.getSettingsV4(deviceId)
                        .observeOn(scheduler)
                        .doOnError { SLog.e("SettingsRepository", "[getSettingsRemote] failed: %s", it) }
                        .doOnSuccess { SLog.v("SettingsRepository", "[getSettingsRemote] succeed: %s", it) }
                        .doOnSuccess { settings ->
                            invalidateSettings.set(false)
                            // Written in the same success callback, right after invalidateSettings
                            // is lowered.
                            cacheStorage.putSettingsEntry(deviceId, createEntry(settings))
                            SLog.v("SettingsRepository", "[getSettingsRemote] stored in cache[%s]: %s", deviceId, settings)
                        }
                        .doFinally {
                            SLog.v("SettingsRepository", "[getSettingsRemote] destroyed: %s", settingsCached.getAndSet(null))
                        }
                        .cache()

                settingsCached.set(settingsRemote)
                settingsCachedId = deviceId
                SLog.v("SettingsRepository", "[getSettingsRemote] created: %s", settingsCached.get())

                settingsCached.get()
            } }
        }.subscribeOn(scheduler)
    }

    /**
     * Stamps created = now, ttl = now + EXPIRED and softTtl = now + SOFT_EXPIRED. Example: now =
     * 1,000,000 gives softTtl 1,030,000 and ttl 4,600,000, so the entry is served plainly up to
     * 1,030,000, served with a background refresh up to 4,600,000, and refetched after that.
     */
    internal fun <T> createEntry(data: T): TypedEntry<T> {
        val now = timeProvider.now
        // ttl: 1 hour, soft ttl: 30 seconds
        return TypedEntry(data, now, now + EXPIRED, now + SOFT_EXPIRED)
    }

    /**
     * Sends the autostart DTO through updateAutostart on the settings service and returns the
     * Settings that call yields.
     */
    private fun updateAutostartOf(deviceId: Long, dto: RemoteStart): Single<Settings> =
            slnetClient.settings.updateAutostart(deviceId, dto)

    /**
     * Loads the device, lets UpdateAutostartSource perform the write for it, and after that
     * succeeds requests the settings again with getSettingsV4. The reread bypasses
     * getSettingsRemote, so it neither joins the shared request nor writes the cache entry.
     */
    private fun SlnetSettingsService.updateAutostart(deviceId: Long, dto: RemoteStart): Single<Settings> {
        return deviceDAO.findById(deviceId).flatMap { device -> UpdateAutostartSource(this, deviceId, dto).invoke(device) }
                .flatMap {
                    getSettingsV4(deviceId)
                }
    }

    /**
     * Same three steps as updateAutostart, with UpdateSensorsSource doing the write.
     */
    private fun SlnetSettingsService.updateSensors(deviceId: Long, dto: Sensors): Single<Settings> {
        return deviceDAO.findById(deviceId).flatMap { device -> UpdateSensorsSource(this, deviceId, dto).invoke(device) }
                .flatMap {
                    getSettingsV4(deviceId)
                }
    }

    /**
     * The comparison is strict, so an entry whose ttl equals now is still valid and becomes
     * expired one unit later.
     */
    private fun <T> TypedEntry<T>.isExpired(): Boolean {
        return ttl < timeProvider.now
    }

    /**
     * Uses the same strict test against softTtl. For entries made by createEntry, softTtl lies
     * 3,570,000 before ttl, so this turns true first, which is why callers test isExpired before
     * it.
     */
    internal fun <T> TypedEntry<T>.refreshNeeded(): Boolean {
        return softTtl < timeProvider.now
    }

}

private const val TAG = "SettingsRepository"
/**
 * updateLocalAbout writes this into tel, name and vin when an AboutEmpty clears the cached general
 * block.
 */
private const val EMPTY_STRING = ""

// Cache key prefixes.
private const val INFO = "info"
private const val SETTINGS = "settings"
private const val PUSH_CFG = "push_cfg"

// ─── Typed accessors for each cache key ───────────────────
// Each read returns TypedEntry<T>?; null = no cache yet. Each write of an
// existing entry preserves created/softTtl from the previous entry — it's a
// data-only update, not a refresh.
private const val EXPIRED = 60L * 60L * 1_000L
/**
 * Both durations are in the units of timeProvider.now: EXPIRED is 60 × 60 × 1,000 = 3,600,000 and
 * this is 30 × 1,000 = 30,000.
 */
private const val SOFT_EXPIRED = 30L * 1_000L

/**
 * Each key joins a fixed prefix and the device id, so device 42 gives info_42, settings_42 and
 * push_cfg_42, one slot per device and resource.
 */
private fun infoKey(deviceId: Long) = "info_$deviceId"
private fun settingsKey(deviceId: Long) = "settings_$deviceId"
private fun pushCfgKey(deviceId: Long) = "push_cfg_$deviceId"

/**
 * The payload class is passed so that storage can rebuild the typed entry for the key.
 */
internal fun CacheStorage.getInfoEntry(deviceId: Long): TypedEntry<Info>? =
    get(infoKey(deviceId), Info::class.java)

/**
 * Stores the entry exactly as passed, timestamps included. Callers that patch data pass entry.copy
 * so the old TTLs stay, while remote fetches pass a createEntry result with new ones.
 */
internal fun CacheStorage.putInfoEntry(deviceId: Long, entry: TypedEntry<Info>) {
    put(infoKey(deviceId), entry)
}

internal fun CacheStorage.getSettingsEntry(deviceId: Long): TypedEntry<Settings>? =
    get(settingsKey(deviceId), Settings::class.java)

internal fun CacheStorage.putSettingsEntry(deviceId: Long, entry: TypedEntry<Settings>) {
    put(settingsKey(deviceId), entry)
}

internal fun CacheStorage.getPushConfigEntry(deviceId: Long): TypedEntry<SlnetPushConfig>? =
    get(pushCfgKey(deviceId), SlnetPushConfig::class.java)

internal fun CacheStorage.putPushConfigEntry(deviceId: Long, entry: TypedEntry<SlnetPushConfig>) {
    put(pushCfgKey(deviceId), entry)
}

/**
 * Invalidates the cached `settings/{deviceId}` entry by resetting its TTL to
 * the creation time.
 */
private fun CacheStorage.invalidateSettingsEntry(deviceId: Long) {
    // Example: an entry created at 1,000 with ttl 3,601,000 is rewritten with ttl 1,000, so
    // isExpired holds on any read after 1,000 and the next getSettings waits for the remote. Data
    // and softTtl are kept, and when no entry exists nothing is written.
    getSettingsEntry(deviceId)?.let { putSettingsEntry(deviceId, it.copy(ttl = it.created, softTtl = it.softTtl)) }
}

private fun CacheStorage.invalidatePushConfigEntry(deviceId: Long) {
    // Same TTL reset, for the push config entry.
    getPushConfigEntry(deviceId)?.let { putPushConfigEntry(deviceId, it.copy(ttl = it.created, softTtl = it.softTtl)) }
}

/**
 * One mapper instance shared by the repository methods and the cache helpers in this file.
 */
internal val mapper = SlnetSettingsMapper()

/**
 * Merge [about] into the cached `settings/{deviceId}.general` block.
 * An [AboutEmpty] clears the phone, SIM info, name and VIN; the version
 * fields are always kept.
 */
internal fun CacheStorage.updateLocalAbout(deviceId: Long, about: About) {
    // With no cached settings there is nothing to patch; the next read fetches the full settings
    // from the remote.
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    // A missing general block starts from General() defaults, so the patch still creates one.
    val oldGeneral = settings.general ?: General()
    // For an AboutImpl, vinApproved and any other field not named in the copy keep their cached
    // values.
    val newGeneral = when (about) {
        is AboutEmpty -> oldGeneral.copy(
            tel = EMPTY_STRING,
            simInfo = null,
            name = EMPTY_STRING,
            vin = EMPTY_STRING,
        )
        is AboutImpl -> oldGeneral.copy(
            tel = about.phone,
            simInfo = mapper.mapSimInfoToDTO(about.simInfo),
            name = about.name,
            vin = about.vin,
        )
    }
    // Skips the write when the block is unchanged by ==. A null cached general block never equals
    // the new one, so it is always written.
    if (settings.general == newGeneral) return
    // entry.copy keeps created, ttl and softTtl, so the patched data expires on the original
    // schedule.
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(general = newGeneral)))
}

internal fun CacheStorage.updateLocalAutostarts(deviceId: Long, autostarts: List<Autostart>) {
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    // A null remoteStart starts from RemoteStart() defaults.
    val autostartDto = settings.remoteStart ?: RemoteStart()
    // Each domain autostart replaces one DTO field chosen by its type, and when a type appears
    // twice the later element wins. Example: [AutostartDuration a, AutostartByAlarm b] sets warmUp
    // from a and timers from b, and leaves periodStart, batteryStart and tempStart as cached.
    val newAutostartDto = autostarts.fold(autostartDto) { acc, inc ->
        autostarts.fold(acc) { acc, inc ->
            when (inc) {
                is AutostartDuration -> acc.copy(warmUp = mapper.mapDurationToDTO(inc))
                is AutostartPeriodically -> acc.copy(periodStart = mapper.mapPeriodToDTO(inc))
                is AutostartByAlarm -> acc.copy(timers = inc.alarms.map { mapper.mapToDTO(it) })
                is AutostartByBattery -> acc.copy(batteryStart = mapper.mapBatteryToDTO(inc))
                is AutostartByTemperature -> acc.copy(tempStart = mapper.mapTemperatureToDTO(inc))
            }
        }
    }
    // An empty list leaves the DTO unchanged and nothing is written, unless the cached remoteStart
    // was null, in which case RemoteStart() defaults are written.
    if (settings.remoteStart == newAutostartDto) return
    // The timestamps are kept through entry.copy, as in updateLocalAbout.
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(remoteStart = newAutostartDto)))
}

internal fun CacheStorage.updateLocalSensors(deviceId: Long, sensors: List<Sensor>) {
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    val oldSensors = settings.sensors ?: Sensors()
    // SensorShockHigh sets shockHeavy, SensorShockLow sets shockLight and SensorTilt sets
    // tiltSens, each from inc.value; a later sensor of the same type overrides an earlier one.
    val newSensors = sensors.fold(oldSensors) { acc, inc ->
        when (inc) {
            is SensorShockHigh -> acc.copy(shockHeavy = inc.value)
            is SensorShockLow -> acc.copy(shockLight = inc.value)
            is SensorTilt -> acc.copy(tiltSens = inc.value)
        }
    }
    // Example: with cached sensors null and an empty list, Sensors() defaults differ from null and
    // are written; with a cached block and an empty list, nothing is written.
    if (settings.sensors == newSensors) return
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(sensors = newSensors)))
}

internal fun CacheStorage.updateLocalPushConfig(deviceId: Long, pushConfig: ru.bravania.sdk.settings.domain.model.PushConfig) {
    // Only an existing entry is patched; the new data is the shared mapper's DTO, and entry.copy
    // keeps the entry's timestamps.
    val entry = getPushConfigEntry(deviceId) ?: return
    val oldPushConfig = entry.data
    val newPushConfig = mapper.mapToDTO(pushConfig)
    // Equal DTOs mean no write.
    if (oldPushConfig == newPushConfig) return
    putPushConfigEntry(deviceId, entry.copy(data = newPushConfig))
}
