/*
 * Tracks the selected device as a stream of State driven by session, selection and sign-out
 * callbacks, and keeps the stored BLE pair in step with the live BLE connection. The callbacks run
 * one at a time on a single worker. Each checks the current state, then starts or releases
 * subscriptions held in disposables under fixed ids. The selected-device subscription passes each
 * device through a BLE pair save before publishing it as StateSelected, and publishes StateEmpty
 * on failure. blePairSaved is shared by setAddress, saveBlePair and that subscription. The
 * remaining getters forward to the repository, most of them moving results onto scheduler.
 */
package ru.bravania.sdk.device.domain

import io.reactivex.subjects.BehaviorSubject
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.common.auth.AuthListener
import ru.bravania.sdk.common.selected.OnSelectedListener
import ru.bravania.sdk.common.session.SessionListener
import ru.bravania.sdk.device.data.model.DeviceBlePair
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.DeviceMac
import ru.bravania.sdk.device.domain.model.DeviceMacEmpty
import ru.bravania.sdk.device.domain.model.DeviceMacImpl
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.StatusEstablished
private const val TAG = "DeviceInteractor"

/**
 * Key for the selected-device subscription in disposables; adding under it again replaces the
 * running one.
 */
private const val ID_GET_SELECTED = 1

/**
 * Key for the pair-restoring subscription, so a later selection's restore takes the place of an
 * unfinished earlier one.
 */
private const val ID_RECOVER_BLE_PAIR = 2

private const val BLE_ADDRESS_EMPTY = ""

@Suppress("FunctionName")
internal fun BehaviorSubject<State>.publish(state: State) {
  value.let {
    when (state) {
      it -> {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
      }
      else -> {
        SLog.i(TAG, "[publish] %s <= %s", state, it)
        onNext(state)
      }
    }
  }
}

@Suppress("FunctionName")
// телеметрия GSM/GPS учитывается только если устройство поддерживает соответствующие функции
internal fun Device.adjustTelemetry(): Device {
  return copy(telemetry = telemetry.updateGsmGps(supportedFeatures.geo, supportedFeatures.gsm))
}

/**
 * Keeps a reading only when its feature is supported: with geo false and gsm true, gps becomes
 * SatelliteCountEmpty and gsm is kept; TelemetryEmpty comes back unchanged.
 */
private fun Telemetry.updateGsmGps(supportsGps: Boolean, supportsGsm: Boolean): Telemetry {
  return when (this) {
    is TelemetryEmpty -> this
    is TelemetryImpl -> copy(
      gsm = gsm.takeIf { supportsGsm } ?: SignalLevelEmpty,
      gps = gps.takeIf { supportsGps } ?: SatelliteCountEmpty
    )
  }
}

internal class DeviceInteractorImpl(
    private val repository: DeviceRepository,
    private val scheduler: Scheduler) : DeviceInteractor, SessionListener, OnSelectedListener, AuthListener {

    private val disposables = Disposables()
    /**
     * Starts at StateIdle and replays the latest state to each new subscriber; the event callbacks
     * read its value to accept or reject a transition.
     */
    private val states: BehaviorSubject<State> = BehaviorSubject.createDefault(StateIdle)
    /**
     * Set once a BLE pair has been written and cleared when the selected stream is subscribed or
     * setAddress starts; the automatic save claims it with compareAndSet, so at most one automatic
     * save runs between resets.
     */
    private val blePairSaved = AtomicBoolean()
    /**
     * Session, selection and sign-in events are handled one at a time, in the order they come, as
     * their state checks need: on a scheduler of several threads a session start could run before
     * the stop that came first, be rejected, and leave the interactor Idle.
     */
    private val events = scheduler.createWorker().let { worker -> Schedulers.from { worker.schedule(it) } }

    /**
     * LATEST backpressure keeps only the newest state for a slow subscriber and drops the ones in
     * between.
     */
    override val state: Flowable<State> get() = states.toFlowable(BackpressureStrategy.LATEST)

    override fun getRemoteDevice(deviceId: Long) = repository.getRemoteDevice(deviceId)

    /**
     * Results are moved onto scheduler; getRemoteDevice and getBlePair skip that step.
     */
    override fun getDevice(deviceId: Long) = repository
        .getDevice(deviceId)
        .observeOn(scheduler)

    override fun getDevices(deviceIds: List<Long>) = repository
        .getDevices(deviceIds)
        .observeOn(scheduler)

    override fun getBonded(deviceId: Long) = repository
        .getBonded(deviceId)
        .observeOn(scheduler)

    /**
     * Clears blePairSaved on subscribe so the follow-up save is not blocked by an earlier one;
     * defer makes the follow-up read states when the repository write finishes, not when
     * setAddress is called.
     */
    override fun setAddress(deviceId: Long, address: DeviceMac): Completable = repository
        .setAddress(deviceId, address)
        .doOnSubscribe { blePairSaved.set(false) }
        .observeOn(scheduler)
        .andThen(Completable.defer { saveBlePairIfNeeded(deviceId, address) })

    /**
     * An empty address is stored as a pair with an empty string; otherwise a pair is saved only if
     * a device is selected and its live BLE connection passes the device overload's checks, and if
     * neither holds nothing is written.
     */
    private fun saveBlePairIfNeeded(deviceId: Long, address: DeviceMac): Completable =
        if (address is DeviceMacEmpty)
            saveBlePair(DeviceBlePair(deviceId, "")).doOnComplete { blePairSaved.set(true) }
        else {
            ((states.value as? StateSelected)?.device)?.let { device ->
                saveBlePairIfNeeded(device).ignoreElement()
            } ?: Completable.complete()
        }


    override val addresses: Single<List<String>> get() = repository
        .addresses
        .observeOn(scheduler)

    /**
     * Accepted only from Idle: moves to Undefined and subscribes to the selected device, which
     * later publishes Selected or Empty; from Empty it is rejected until onSessionStopped brings
     * the state back to Idle.
     */
    override fun onSessionStarted() = events.execute {
        SLog.d("DeviceInteractor", "[onSessionStarted] no args")

        when (val value = states.value) {
            !is StateIdle -> {
                SLog.d("DeviceInteractor", "[onSessionStarted] rejected (state is not Idle): %s", value)
                return@execute
            }
            else -> Unit
        }

        states.publish(StateUndefined)
        getSelected()
    }

    override fun onSessionStopped() = events.execute {
        SLog.d("DeviceInteractor", "[onSessionStopped] no args")

        when (val value = states.value) {
            is StateIdle -> {
                SLog.d("DeviceInteractor", "[onSessionStopped] rejected (state is Idle): %s", value)
                return@execute
            }
            else -> Unit
        }

        // Releasing disposables cancels both the selected stream and any pending pair restore
        // before Idle is published.
        disposables.release()
        states.publish(StateIdle)
    }

    /**
     * Accepted in every state but Idle, so after Empty, whether from sign-out or a stream failure,
     * a selection starts the device stream again.
     */
    override fun onSelected(deviceId: Long) = events.execute {
        SLog.d("DeviceInteractor", "[onSelected] deviceId: %s", deviceId)

        when (val value = states.value) {
            is StateIdle -> {
                SLog.d("DeviceInteractor", "[onSelected] rejected (state is Idle): %s", value)
                return@execute
            }
            else -> Unit
        }

        // The restore goes straight to the repository, so unlike setAddress it neither clears
        // blePairSaved nor saves a pair.
        recoverBlePair(deviceId)
        // The old selection's stream ends, stopping the shared looper, before the new one is
        // subscribed: the new one starts the looper on another thread, maybe before the replacement
        // in getSelected would stop the old one, and a start while the looper runs is ignored.
        disposables.remove(ID_GET_SELECTED)
        getSelected()
    }

    override fun onAuthenticated() = events.execute {
        SLog.d("DeviceInteractor", "[onAuthenticated] no args")
    }

    /**
     * Rejected in Idle and Empty; otherwise subscriptions are released and Empty is published,
     * which keeps onSessionStarted rejected until onSessionStopped returns the state to Idle.
     */
    override fun onUnauthenticated() = events.execute {
        SLog.d("DeviceInteractor", "[onUnauthenticated] no args")

        when (val value = states.value) {
            is StateIdle, is StateEmpty -> {
                SLog.d("DeviceInteractor", "[onUnauthenticated] rejected (state is Idle or Empty): %s", value)
                return@execute
            }
            else -> Unit
        }

        disposables.release()
        states.publish(StateEmpty)
    }

    /**
     * Setting the flag after a successful write means a caller's save also suppresses the
     * automatic save until the next reset.
     */
    override fun saveBlePair(deviceBlePair: DeviceBlePair) = repository
        .saveBlePair(deviceBlePair)
        .doOnComplete { blePairSaved.set(true) }

    override fun getBlePair(deviceId: Long) = repository.getBlePair(deviceId)


    /*
     *
     * Internal
     */

    //***** Select *****/

    internal fun getSelected() = disposables.add(ID_GET_SELECTED,
        repository
            .selected
            .observeOn(scheduler)
            .doOnSubscribe { blePairSaved.set(false) }
            .doOnSubscribe { SLog.d("DeviceInteractor", "[getSelected] no args") }
            .flatMapSingle { saveBlePairIfNeeded(it) }
            .doOnError { e -> SLog.e("DeviceInteractor", "[getSelected] failed: %s", e) }
            .subscribe({
                // Each device has been through the pair check before it is published; its
                // telemetry is trimmed to the supported features, and an equal Selected state is
                // not re-emitted.
                states.publish(StateSelected(it.adjustTelemetry()))
            }) {
                // A failure of the selected stream or of a pair write ends the subscription with
                // Empty; a failed pair read does not, because it falls back to an empty address.
                states.publish(StateEmpty)
            })

    // Stores the BLE pair once per selection when the established BLE connection belongs to this device
    private fun saveBlePairIfNeeded(device: Device): Single<Device> = (device.status as? StatusEstablished)
        ?.let { it.bleConnection as? BleConnectionEstablished }
        ?.let { bleConnection ->
            if (device.serial == bleConnection.serial && blePairSaved.compareAndSet(false, true)) getBlePair(device.id)
                .onErrorReturn { DeviceBlePair(device.id, "") }
                .flatMapCompletable {
                    // Skips the write when the stored address already matches: stored address A
                    // with connection address B saves (id, B), and a failed read counts as an
                    // empty stored address, so it saves too. A serial mismatch leaves the flag
                    // untouched, but a matching read still uses up the save, because compareAndSet
                    // has already set the flag.
                    if (it.address == bleConnection.address) Completable.complete()
                    else saveBlePair(DeviceBlePair(device.id, bleConnection.address))
                }
                .andThen(Single.just(device))
            else Single.just(device)
        } ?: Single.just(device)

    /**
     * Reads the stored pair and sets its address as the device address; if the read or that write
     * fails it sets DeviceMacEmpty, and if that fails too, onErrorComplete turns the error into
     * completion.
     */
    private fun recoverBlePair(deviceId: Long) = disposables.add(ID_RECOVER_BLE_PAIR,
        repository
            .getBlePair(deviceId)
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v("DeviceInteractor", "[recoverBlePair] deviceId: %s", deviceId) }
            .doOnSuccess { SLog.v("DeviceInteractor", "[recoverBlePair] pair: %s", it) }
            .flatMapCompletable { repository.setAddress(deviceId, DeviceMacImpl(it.address)) }
            .onErrorResumeNext { repository.setAddress(deviceId, DeviceMacEmpty) }
            .onErrorComplete()
            .subscribe({
                SLog.v("DeviceInteractor", "[recoverBlePair] completed")
            }){e ->
                SLog.e("DeviceInteractor", "[recoverBlePair] failed: %s", e)
            })
}
