/*
 * Builds the device data layer from three sources: a local store of devices (`deviceDao`), a
 * remote protocol stream labeled GSM (`deviceProtocol`) and per-device Bluetooth managers labeled
 * BLE. `selected` loads the selected device from the store and clears its status. It then chains
 * the merged GSM and BLE streams for that id, folds every item into one running `DeviceComposed`
 * through `merge`, writes each result back to the store and emits it. The top-level merge helpers
 * decide field by field which source wins, using timestamps to reject outdated snapshots and BLE
 * feature flags to choose a rule set. Two pieces of shared state tie the parts together.
 * `addressChanged` lets `setAddress` restart or stop running BLE managers. `bleConnectionState`,
 * written by the BLE connection stream, is read by `updateConnectionState` for every remote item.
 */
package ru.bravania.sdk.device.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.reactive.concatDependant
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManager
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager
import ru.bravania.sdk.device.data.model.DeviceBlePair
import ru.bravania.sdk.device.data.model.DeviceComposed
import ru.bravania.sdk.device.data.model.DeviceDistinct
import ru.bravania.sdk.device.data.model.SourceComposed
import ru.bravania.sdk.device.data.model.SourceLocal
import ru.bravania.sdk.device.data.model.SourceRemote
import ru.bravania.sdk.device.data.model.SourceRemoteBle
import ru.bravania.sdk.device.data.model.SourceRemoteGsm
import ru.bravania.sdk.device.domain.DeviceRepository
import ru.bravania.sdk.device.domain.exception.DeviceMergeException
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.BleConnectionUnpaired
import ru.bravania.sdk.device.domain.model.Bonded
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceMac
import ru.bravania.sdk.device.domain.model.DeviceMacImpl
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.LastEvent
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.SensorsEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.StateUnpaired
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.copy

/**
 * Log tag shared by the repository and by every top-level merge helper in this file.
 */
private const val TAG = "DeviceRepository"

/**
 * Most store calls are subscribed on the injected scheduler, and the remote streams observe on it,
 * so the shared field and the BLE manager callbacks are driven from that scheduler.
 */
internal class DeviceRepositoryImpl(
    private val deviceDao: DeviceDAO,
    private val deviceProtocol: DeviceProtocol,
    private val bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider,
    private val bluetoothManager: BluetoothManager,
    private val deviceBleSettingsManager: DeviceBleSettingsManager,
    private val scheduler: Scheduler
) : DeviceRepository {

    /**
     * Hot subject with no replay: it fires only after a `setAddress` write completes, so only
     * `getRemoteBle` streams already subscribed at that moment react; a stream started later reads
     * the address from the store instead.
     */
    private val addressChanged = PublishSubject.create<AddressChanged>()

    /**
     * Last connection state reported by any BLE provider subscribed in `getRemoteBle`; it is null
     * until the first report and is cleared by `setAddress`, and `updateConnectionState` reads it
     * for both GSM and BLE items.
     */
    private var bleConnectionState: ConnectionState? = null

    override fun getDevice(deviceId: Long): Single<Device> {
        return deviceDao.findById(deviceId)
            .subscribeOn(scheduler)
    }

    override fun getDevices(deviceIds: List<Long>): Single<List<Device>> {
        return deviceDao.findByIds(deviceIds)
            .subscribeOn(scheduler)
    }

    /**
     * Stores the address, then on completion publishes `AddressChanged` so live BLE streams for
     * this device start their manager on the new address or stop it.
     */
    override fun setAddress(deviceId: Long, address: DeviceMac): Completable {
        // This runs when `setAddress` is called, not when the returned Completable is subscribed,
        // so the state is cleared even if the write never happens.
        bleConnectionState = null // reset connection state
        // Any `DeviceMac` that is not a `DeviceMacImpl` is written as a null address.
        return deviceDao.setAddress(deviceId, (address as? DeviceMacImpl)?.address)
            .doOnSubscribe { SLog.d(TAG, "[setAddress] deviceId: %s, address: %s", deviceId, address) }
            .subscribeOn(scheduler)
            .doOnError { SLog.e(TAG, "[setAddress] failed[%s]: %s", deviceId, it) }
            .doOnComplete { SLog.d(TAG, "[setAddress] completed[%s]: %s", deviceId, address) }
            .doOnComplete { addressChanged.onNext(AddressChanged(deviceId, address)) }
    }

    /**
     * A getter rather than a stored value, so each read builds a new Single and queries the store
     * again.
     */
    override val addresses: Single<List<String>> get() =
        deviceDao.getAddresses()
            .doOnSubscribe { SLog.d(TAG, "[getAddresses] no args") }
            .subscribeOn(scheduler)
            .doOnError { SLog.e(TAG, "[getAddresses] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getAddresses] succeed: %s", it.size) }

    /**
     * Lists every Bluetooth-bonded host and tells, through the store's address-to-device mapping,
     * whether it belongs to no device, another device or this one.
     */
    override fun getBonded(deviceId: Long): Single<List<Bonded>> =
        bluetoothManager.getBondedDevices()
            .observeOn(scheduler)
            .flatMap { devices ->
                val addresses = devices.map { it.address }.toSet()
                deviceDao.findByAddresses(addresses).map { mapping ->
                    devices.map { host ->
                        val saved = mapping[host.address]
                        // Example: with the mapping {A→7}, asking for device 7 gives host A
                        // ACTIVATED, asking for device 3 gives host A OCCUPIED, and a host B that
                        // is not in the mapping gets NONE either way.
                        val status = when {
                            saved == null -> Bonded.Status.NONE
                            saved != deviceId -> Bonded.Status.OCCUPIED
                            else -> Bonded.Status.ACTIVATED
                        }
                        Bonded(host.name, host.address, status)
                    }
                }
            }

    /**
     * One-shot remote fetch. Subscribing points the protocol at `deviceId` and starts it, then the
     * first snapshot with that id is written to the store. Afterwards the protocol is pointed back
     * at the locally selected device, or stopped if the selected device cannot be read. No match
     * before the stream ends gives `singleOrError`'s error.
     */
    override fun getRemoteDevice(deviceId: Long): Single<Device> =
        deviceProtocol.getDevice()
            .doOnSubscribe { deviceProtocol.setDeviceId(deviceId) }
            .doOnSubscribe { deviceProtocol.start(deviceId) }
            .filter { it.id == deviceId }
            .take(1)
            .singleOrError()
            .flatMap { d -> deviceDao.update(d).subscribeOn(scheduler).andThen(Single.just(d)) }
            .flatMap { d -> getLocal()
                .doOnSuccess {
                    // Leaves the running protocol targeting the selected device instead of
                    // `deviceId`; the protocol is not stopped on this path.
                    deviceProtocol.setDeviceId(it.device.id)
                }
                .map { d }
                .onErrorReturn { d.also { deviceProtocol.stop() } }
            }

    /**
     * Each subscription builds its own pipeline. The selected device is read and the protocol is
     * pointed at it, then `concatDependant` chains the remote flow for its id. Every item reaching
     * `merge` updates the accumulator, is saved through `update` and is emitted as a plain
     * `Device`; LATEST backpressure keeps only the newest device for a slow consumer.
     */
    override val selected: Flowable<Device> get() {
        return createFlowable<Device>(BackpressureStrategy.LATEST) { emitter ->
            SLog.d(TAG, "[getSelected] no args")
            // Per-subscription accumulator for `merge`; it starts null, so two subscribers never
            // share merged state.
            val last = AtomicReference<DeviceComposed>(null)

            // The local device has its status cleared before anything is merged, so the first
            // composed device carries no stale status.
            val remote = getLocal()
                .doOnSuccess { device -> deviceProtocol.setDeviceId(device.device.id) }
                .map { it.dropStatusIfLocal() }
                .concatDependant { device -> getRemote(device.device.id) }
                .map { merge(last, it) }

            // Each merged device is saved before it is emitted; a failing save ends the whole
            // stream with that error.
            val disposable = remote
                .flatMapSingle { deviceDao.update(it) }
                .subscribe(
                    { device -> emitter.onNext(device.device) },
                    {
                        // Any upstream failure ends the stream, including a failure to read the
                        // selected device, in which case no remote flow is started.
                        SLog.e(TAG, "[getSelected] failed (no selected): %s", it)
                        emitter.onError(it)
                    },
                    { SLog.d(TAG, "[getSelected] completed") }
                )

            // Disposing the Flowable disposes this subscription, which cancels the remote flows
            // and runs their cleanup: the protocol stop in `getRemoteGsm` and the provider stop in
            // `getRemoteBle`.
            emitter.setDisposable(disposable)
        }.subscribeOn(scheduler)
    }

    /**
     * Wraps the selected stored device as a `SourceLocal` item; store errors are logged and passed
     * on.
     */
    private fun getLocal(): Single<DeviceDistinct> =
        deviceDao.findSelected()
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.d(TAG, "[getLocal] no args") }
            .map { DeviceDistinct(SourceLocal, it) }
            .doOnSuccess { SLog.d(TAG, "[getLocal] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getLocal] failed: %s", it) }
            .doFinally { SLog.d(TAG, "[getLocal] finished") }

    /**
     * GSM and BLE run concurrently and their items interleave in arrival order; every item is
     * rewritten by `updateConnectionState`, and an error from either source ends both.
     */
    private fun getRemote(deviceId: Long): Flowable<DeviceDistinct> =
        getRemoteGsm(deviceId).mergeWith(getRemoteBle(deviceId))
            .map { updateConnectionState(it) }
            .doOnSubscribe { SLog.d(TAG, "[getRemote] deviceId: %s", deviceId) }
            .doOnError { SLog.e(TAG, "[getRemote] failed: %s", it) }
            .doOnComplete { SLog.d(TAG, "[getRemote] finished") }

    /**
     * Subscribing points the protocol at `deviceId` and starts it, in that order, and snapshots
     * for other ids are dropped. Completion, error or cancellation stops the protocol, so only one
     * such flow should drive it at a time.
     */
    private fun getRemoteGsm(deviceId: Long): Flowable<DeviceDistinct> =
        deviceProtocol.getDevice()
            .observeOn(scheduler)
            .doOnSubscribe { SLog.d(TAG, "[getRemoteGsm] deviceId: %s", deviceId) }
            .doOnSubscribe { deviceProtocol.setDeviceId(deviceId) }
            .doOnSubscribe { deviceProtocol.start(deviceId) }
            .filter { it.id == deviceId }
            .doFinally { SLog.d(TAG, "[getRemoteGsm] finished") }
            .doFinally { deviceProtocol.stop() }
            .map { DeviceDistinct(SourceRemoteGsm, it) }
            .doOnError { SLog.e(TAG, "[getRemoteGsm] failed: %s", it) }

    /**
     * Emits BLE snapshots from the device's Bluetooth manager and never completes by itself. If
     * setup inside `runCatching` throws, the failure is only logged and the Flowable stays silent
     * rather than erroring.
     */
    private fun getRemoteBle(deviceId: Long): Flowable<DeviceDistinct> =
        createFlowable<DeviceDistinct>(BackpressureStrategy.LATEST) { emitter ->
            SLog.d(TAG, "[getRemoteBle] deviceId: %s", deviceId)
            // Collects every inner subscription plus the stop action, so one disposal tears all of
            // them down.
            val disposable = CompositeDisposable()

            kotlin.runCatching {
                // Blocks the subscribing thread until the device is loaded and its manager is
                // obtained.
                val provider = bluetoothDeviceManagerProvider.get(deviceId).blockingGet()

                // restart or stop the manager when the address changes
                disposable.add(addressChanged
                    .observeOn(scheduler)
                    .filter { it.deviceId == deviceId }
                    .doOnNext { SLog.d(TAG, "[getRemoteBle] address changed: %s", it) }
                    .subscribeBy(onNext = {
                        when (val address = it.address) {
                            is DeviceMacImpl -> provider.start(address.address)
                            else -> provider.stop()
                        }
                    })
                )

                // The stored address starts the manager only when it is not blank; with no usable
                // address the manager waits until an `addressChanged` event supplies one.
                deviceDao.findAddress(deviceId)
                    .subscribeOn(scheduler)
                    .filter { it.isNotBlank() }
                    .doOnError { SLog.e(TAG, "[getRemoteBle] failed #findAddress: %s", it) }
                    .subscribeBy(onSuccess = { provider.start(it) })
                    .let { disposable.add(it) }

                provider.device
                    .observeOn(scheduler)
                    .map { DeviceDistinct(SourceRemoteBle, it) }
                    .doOnNext { SLog.d(TAG, "[getRemoteBle] received: %s", it) }
                    .subscribeBy(onNext = { emitter.onNext(it) })
                    .let { disposable.add(it) }

                // Only records the state in the shared field; it takes effect when the next remote
                // item passes `updateConnectionState`.
                provider.connectionState
                    .observeOn(scheduler)
                    .doOnNext { SLog.d(TAG, "[getRemoteBle] connectionState: %s", it) }
                    .subscribeBy(onNext = { bleConnectionState = it })
                    .let { disposable.add(it) }

                // Runs on disposal, so cancelling the stream always stops the manager that setup
                // obtained.
                disposable.add(Disposables.fromAction {
                    SLog.d(TAG, "[getRemoteBle] finished")
                    provider.stop()
                })
            }.onFailure { SLog.e(TAG, "[getRemoteBle] failed: %s", it) }

            // Set after `runCatching`, so subscriptions added before a setup failure are still
            // released on disposal.
            emitter.setDisposable(disposable)
        }.subscribeOn(scheduler)

    /**
     * If the last BLE report says unpaired and the item has an established status, its BLE
     * connection is replaced by `BleConnectionUnpaired` carrying the reported address. Any other
     * combination, or a null result from the status copy, returns the item unchanged.
     */
    private fun updateConnectionState(deviceDistinct: DeviceDistinct): DeviceDistinct {
        SLog.v(TAG, "[updateConnectionState] unpaired? bleConnectionState = %s device.status = %s", bleConnectionState, deviceDistinct.device.status)
        if (bleConnectionState is StateUnpaired) {
            val status = deviceDistinct.device.status
            if (status is StatusEstablished) {
                // The explicit cast repeats the type check because Kotlin cannot smart-cast a
                // mutable property that may change between the check and the use.
                val state = status.copy(BleConnectionUnpaired((bleConnectionState as StateUnpaired).address))
                if (state != null) {
                    return deviceDistinct.copy(device = deviceDistinct.device.copy(status = state))
                }
            }
        }
        return deviceDistinct
    }

    override fun saveBlePair(deviceBlePair: DeviceBlePair): Completable =
        deviceBleSettingsManager.saveBlePair(deviceBlePair)

    override fun getBlePair(deviceId: Long): Single<DeviceBlePair> =
        deviceBleSettingsManager.getBlePair(deviceId)

    /**
     * Loads the device and asks this provider for its manager; it carries no scheduler of its own
     * and is consumed with `blockingGet` in `getRemoteBle`.
     */
    private fun BluetoothDeviceManagerProvider.get(deviceId: Long): Single<BluetoothDeviceManager> =
        deviceDao.findById(deviceId)
            .map { getDeviceManager(it) }

    /**
     * Folds one item into the running device and stores the result for the next call. Example: if
     * the first item is local, the result is {influencer Local, local device}. A later local item
     * returns that value unchanged. A GSM item gives {influencer GSM, mergeGsm(self, gsm)}, and a
     * BLE item likewise uses `mergeBle`. The influencer is always the source of the item that
     * produced the value.
     */
    private fun merge(last: AtomicReference<DeviceComposed>, other: DeviceDistinct): DeviceComposed {
        val self = last.get()
        SLog.v(TAG, "[merge] self: %s, \n        other: %s", self, other)
        val merged = if (self == null) {
            DeviceComposed(SourceComposed(other.source), other.device)
        } else when (other.source) {
            is SourceLocal -> self
            is SourceRemoteGsm -> DeviceComposed(SourceComposed(other.source), self.device.mergeGsm(other.device))
            is SourceRemoteBle -> DeviceComposed(SourceComposed(other.source), self.device.mergeBle(other.device))
        }
        last.set(merged)
        return merged
    }
}

/**
 * Saves the device only when the influencer is not local, so the stored copy is never rewritten
 * from itself; either way it yields the same composed value. `defer` delays the check until
 * subscription.
 */
internal fun DeviceDAO.update(composed: DeviceComposed): Single<DeviceComposed> =
    Single.defer<DeviceComposed> {
        if (composed.source.influencer == SourceLocal) {
            SLog.w(TAG, "[update] rejected (source is Local)")
            Single.just(composed)
        } else {
            update(composed.device)
                .andThen(Single.just(composed))
        }
    }
        .doOnError { SLog.e(TAG, it, "[update] failed: %s", it) }

/**
 * Merges a GSM snapshot into the running device. A snapshot for another id is ignored. An outdated
 * snapshot contributes only its status and the later motor-hours reset time. Otherwise, with a
 * live BLE link, the V6 or V5 rules keep BLE-owned fields (V6 is checked first); without one, the
 * snapshot replaces almost everything.
 */
internal fun Device.mergeGsm(other: Device): Device {
    if (other.id != this.id) {
        SLog.w(TAG, "[mergeGsm] other has another id(%s), than self(%s)", other.id, this.id)
        return this
    }

    // Null when the running device has no established status, which sends the merge to the plain
    // replacement branch.
    val connection = (this.status as? StatusEstablished)?.bleConnection

    // Strictly newer only: equal timestamps go on to the full merge, and `after` treats a missing
    // timestamp as 0, so a running device without one never counts as newer.
    if (this.timestamp after other.timestamp) {
        SLog.w(TAG, "[mergeGsm] other is outdated(%s), than self(%s)", other.timestamp, this.timestamp)
        return copy(
            status = mergeGsmStatus(
                selfStatus = status,
                otherStatus = other.status
            ),
            telemetry = mergeMotorHoursResetTimestamp(
                selfTelemetry = this.telemetry,
                otherTelemetry = other.telemetry
            )
        )
    }

    return if (connection is BleConnectionEstablished && other.supportedFeatures.bleV6) {
        mergeGsmV6(this, other)
    } else if (connection is BleConnectionEstablished && other.supportedFeatures.bleV5) {
        mergeGsmV5(this, other)
    } else {
        // Fields not listed here, such as id and serial, stay from the running device; a blank
        // firmware string in the snapshot keeps the old firmware.
        SLog.d(TAG, "[mergeGsm] use 'other'; selfBleConnection=%s, bleV6=%s, bleV5=%s", connection, other.supportedFeatures.bleV6, other.supportedFeatures.bleV5)
        copy(
            name = other.name,
            status = other.status,
            phone = other.phone,
            firmware = if (other.firmware.isNotBlank()) other.firmware else firmware,
            uaUrl = other.uaUrl,
            state = other.state,
            geo = other.geo,
            telemetry = mergeMotorHoursResetTimestamp(
                selfTelemetry = other.telemetry,
                otherTelemetry = this.telemetry
            ),
            reedList = other.reedList,
            supportedFeatures = other.supportedFeatures,
            lastEvent = other.lastEvent,
            autostarts = other.autostarts,
            timestamp = other.timestamp
        )
    }
}

/**
 * Takes the GSM status but keeps the running device's BLE connection (`BleConnectionNone` if it
 * has none). If the GSM status is not established, or its copy returns null, the running status is
 * kept.
 */
private fun mergeGsmStatus(
    selfStatus: Status,
    otherStatus: Status
) = ((selfStatus as? StatusEstablished)
    ?.bleConnection
    ?: BleConnectionNone)
    .let { bleConnection ->
        ((otherStatus as? StatusEstablished)
            ?.copy(bleConnection)
            ?: selfStatus)
    }

/**
 * Returns `selfTelemetry` with its reset time replaced by the other's unless its own is strictly
 * later, so the later of the two wins. Example: self 100 and other 200 gives 200; self 300 and
 * other 200 keeps 300. Anything other than two `TelemetryImpl` values returns `selfTelemetry`
 * unchanged.
 */
private fun mergeMotorHoursResetTimestamp(selfTelemetry: Telemetry, otherTelemetry: Telemetry) = when {
    selfTelemetry is TelemetryImpl && otherTelemetry is TelemetryImpl &&
        !(selfTelemetry.motorHoursResetTimestamp after otherTelemetry.motorHoursResetTimestamp) ->
        selfTelemetry.copy(motorHoursResetTimestamp = otherTelemetry.motorHoursResetTimestamp)
    else -> selfTelemetry
}

/**
 * GSM merge while BLE is live on a V6 device. GSM supplies identity, contact and geo fields, a few
 * state flags (handsFree, neutral, dvr, hoodLocks, superUser, stayHome, autostartTimer) and only
 * the move and extra sensors. Mode, guard, doors and similar fields stay from BLE. In telemetry,
 * GSM supplies distanceToEmpty, motorHours, gps and the timestamp; balance is taken only when
 * non-empty, and the reset time is the later one. An empty running state or telemetry is replaced
 * by the GSM one.
 */
private fun mergeGsmV6(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    name = otherDevice.name,
    status = ((selfDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((otherDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: selfDevice.status)
        },
    phone = otherDevice.phone,
    firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
    uaUrl = otherDevice.uaUrl,
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                handsFree = otherState.handsFree,
                neutral = otherState.neutral,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                stayHome = otherState.stayHome,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsImpl -> selfSensors.copy(
                            move = otherSensors.move,
                            extraLeft = otherSensors.extraLeft,
                            extraRight = otherSensors.extraRight
                        )
                        is SensorsEmpty -> selfSensors
                    }
                    is SensorsEmpty -> otherState.sensors
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    geo = otherDevice.geo,
    telemetry = when (val selfTelemetry = selfDevice.telemetry) {
        is TelemetryImpl -> when (val otherTelemetry = otherDevice.telemetry) {
            is TelemetryImpl -> selfTelemetry.copy(
                balance = if (otherTelemetry.balance.isEmpty()) {
                    selfTelemetry.balance
                } else {
                    otherTelemetry.balance
                },
                distanceToEmpty = otherTelemetry.distanceToEmpty,
                motorHours = otherTelemetry.motorHours,
                motorHoursResetTimestamp = getLatestTimestamp(
                    selfTelemetry.motorHoursResetTimestamp,
                    otherTelemetry.motorHoursResetTimestamp
                ),
                gps = otherTelemetry.gps,
                timestamp = otherTelemetry.timestamp
            )
            is TelemetryEmpty -> selfTelemetry
        }
        is TelemetryEmpty -> otherDevice.telemetry
    },
    reedList = otherDevice.reedList,
    lastEvent = mapLastEvent(
        selfEvent = selfDevice.lastEvent,
        otherEvent = otherDevice.lastEvent
    ),
    autostarts = otherDevice.autostarts,
    timestamp = otherDevice.timestamp
)

/**
 * Same status and state rules as V6, but telemetry comes wholly from GSM except for the reset
 * time, which is the later of the two because the arguments are passed in swapped order.
 * `lastEvent` is taken from GSM even when empty.
 */
private fun mergeGsmV5(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    name = otherDevice.name,
    status = ((selfDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((otherDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: selfDevice.status)
        },
    phone = otherDevice.phone,
    firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
    uaUrl = otherDevice.uaUrl,
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                handsFree = otherState.handsFree,
                neutral = otherState.neutral,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                stayHome = otherState.stayHome,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsImpl -> selfSensors.copy(
                            move = otherSensors.move,
                            extraLeft = otherSensors.extraLeft,
                            extraRight = otherSensors.extraRight
                        )
                        is SensorsEmpty -> selfSensors
                    }
                    is SensorsEmpty -> otherState.sensors
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    geo = otherDevice.geo,
    telemetry =
    mergeMotorHoursResetTimestamp(
        selfTelemetry = otherDevice.telemetry,
        otherTelemetry = selfDevice.telemetry
    ),
    reedList = otherDevice.reedList,
    lastEvent = otherDevice.lastEvent,
    autostarts = otherDevice.autostarts
)

/**
 * Keeps the running event when the GSM snapshot has none.
 */
private fun mapLastEvent(
    selfEvent: LastEvent,
    otherEvent: LastEvent
) = when(otherEvent) {
    is LastEventEmpty -> selfEvent
    else -> otherEvent
}

/**
 * Merges a BLE snapshot. An outdated one contributes only the later motor-hours reset time.
 * Otherwise the snapshot's V6 flag, then its V5 flag, picks the rule set, and a snapshot with
 * neither is ignored.
 */
internal fun Device.mergeBle(
    other: Device
) = if (this.timestamp after other.timestamp) {
    SLog.w(TAG, "[mergeBle] other is outdated(%s), than self(%s)", other.timestamp, this.timestamp)
    copy(
        telemetry = mergeMotorHoursResetTimestamp(
            selfTelemetry = this.telemetry,
            otherTelemetry = other.telemetry
        )
    )
} else when {
    other.supportedFeatures.bleV6 -> mergeBleV6(this, other)
    other.supportedFeatures.bleV5 -> mergeBleV5(this, other)
    else -> {
        SLog.w(TAG, "[mergeBle] rejected (other device has no ble feature)")
        this
    }
}

/**
 * Keeps the running status but swaps in the BLE link, or takes the BLE status if the running one
 * is not established. BLE supplies the physical state (mode, guard, doors, ignition, engine and so
 * on), the whole sensor set when present, temperatures, battery, gsm and the timestamp. Fuel,
 * mileage, distance and motor hours keep whichever reading is newer, and balance is filled only
 * when empty. Fuel kinds absent from the running list are not added.
 */
private fun mergeBleV6(selfDevice: Device, otherDevice: Device): Device {
    // A mismatch counts only when both serials are non-blank; it is logged and reported, but the
    // merge still proceeds.
    if (otherDevice.serial != selfDevice.serial && selfDevice.serial.isNotBlank() && otherDevice.serial.isNotBlank()) {
        val message = "Serial number is corrupted. From ${selfDevice.status} is ${selfDevice.serial}. From ${otherDevice.status} is ${otherDevice.serial}"
        SLog.w(TAG, "[mergeBleV6] %s", message)
        SLog.report(DeviceMergeException(message))
    }
    return selfDevice.copy(
        status = ((otherDevice.status as? StatusEstablished)
            ?.bleConnection
            ?: BleConnectionNone)
            .let { bleConnection ->
                ((selfDevice.status as? StatusEstablished)
                    ?.copy(bleConnection)
                    ?: otherDevice.status)
            },
        firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
        timestamp = otherDevice.timestamp,
        state = when (val selfState = selfDevice.state) {
            is DeviceStateImpl -> when (val otherState = otherDevice.state) {
                is DeviceStateImpl -> selfState.copy(
                    mode = otherState.mode,
                    guard = otherState.guard,
                    doors = otherState.doors,
                    hood = otherState.hood,
                    trunk = otherState.trunk,
                    brake = otherState.brake,
                    ignition = otherState.ignition,
                    engine = otherState.engine,
                    handsFree = otherState.handsFree,
                    neutral = otherState.neutral,
                    dvr = otherState.dvr,
                    hoodLocks = otherState.hoodLocks,
                    superUser = otherState.superUser,
                    sensors = when (val selfSensors = selfState.sensors) {
                        is SensorsEmpty -> otherState.sensors
                        is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                            is SensorsEmpty -> selfSensors
                            is SensorsImpl -> otherSensors
                        }
                    },
                    webastoTimer = otherState.webastoTimer,
                    autostartTimer = otherState.autostartTimer
                )
                is DeviceStateEmpty -> selfState
                is DeviceStateTracker -> selfState
            }
            is DeviceStateEmpty -> otherDevice.state
            is DeviceStateTracker -> selfDevice.state
        },
        telemetry = when (val selfTelemetry = selfDevice.telemetry) {
            is TelemetryImpl -> when (val otherTelemetry = otherDevice.telemetry) {
                is TelemetryImpl -> selfTelemetry.copy(
                    cabin = otherTelemetry.cabin,
                    engine = otherTelemetry.engine,
                    heaterAir = otherTelemetry.heaterAir,
                    heaterLiquid = otherTelemetry.heaterLiquid,
                    battery = otherTelemetry.battery,
                    balance = if (selfTelemetry.balance.isEmpty()) otherTelemetry.balance else selfTelemetry.balance,
                    fuel = selfTelemetry.fuel.map { mergeFuel(it, otherTelemetry.fuel) },
                    mileage = mergeMileage(selfTelemetry.mileage, otherTelemetry.mileage),
                    distanceToEmpty = mergeDistanceToEmpty(
                        selfTelemetry.distanceToEmpty,
                        otherTelemetry.distanceToEmpty
                    ),
                    motorHours = mergeMotorHours(
                        selfTelemetry.motorHours,
                        otherTelemetry.motorHours
                    ),
                    motorHoursResetTimestamp = getLatestTimestamp(
                        selfTelemetry.motorHoursResetTimestamp,
                        otherTelemetry.motorHoursResetTimestamp
                    ),
                    gsm = otherTelemetry.gsm,
                    timestamp = otherTelemetry.timestamp
                )
                is TelemetryEmpty -> selfTelemetry
            }
            is TelemetryEmpty -> otherDevice.telemetry
        },
        supportedFeatures = selfDevice.supportedFeatures.copy(bleV6 = otherDevice.supportedFeatures.bleV6)
    )
}

// Takes the first fuel entry of the same kind from other if it is newer
private fun mergeFuel(self: Fuel, other: List<Fuel>): Fuel = self.apply {
    // Kinds match on the exact runtime class. The `return` inside `also` exits `mergeFuel` itself,
    // so a strictly newer entry is returned; ties and a missing kind keep `self`.
    other.find { self.javaClass == it.javaClass }
        ?.also { otherFuel ->
            SLog.v(TAG, "[mergeFuel] this date(%s), other date(%s)", self.timestamp, otherFuel.timestamp)
            if (self.timestamp before otherFuel.timestamp) return otherFuel
        }
}

/**
 * An empty other keeps self; between two readings the strictly newer one wins and ties keep self;
 * an empty self takes other.
 */
private fun mergeMileage(self: Mileage, other: Mileage) = when {
    other is MileageEmpty -> self
    self is MileageImpl -> {
        // The first branch has already excluded `MileageEmpty`, so a `MileageImpl` self is
        // compared with other as a `MileageImpl`.
        other as MileageImpl
        SLog.v(TAG, "[mergeMileage] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is MileageEmpty -> other
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Same rule as mileage, except that a self of any other type yields other instead of throwing.
 */
private fun mergeMotorHours(self: MotorHours, other: MotorHours) = when {
    other is MotorHoursEmpty -> self
    self is MotorHoursImpl -> {
        other as MotorHoursImpl
        SLog.v(TAG, "[mergeMotorHours] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is MotorHoursEmpty -> other
    else -> other
}

/**
 * Same rule as mileage, with `DistanceToEmptyBlank` as the empty case.
 */
private fun mergeDistanceToEmpty(self: DistanceToEmpty, other: DistanceToEmpty) = when {
    other is DistanceToEmptyBlank -> self
    self is DistanceToEmptyImpl -> {
        other as DistanceToEmptyImpl
        SLog.v(TAG, "[mergeDistanceToEmpty] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is DistanceToEmptyBlank -> other
    else -> throw NoWhenBranchMatchedException()
}

/**
 * BLE merge for a V5 device. Status follows the V6 rule. BLE supplies mode through engine, dvr,
 * hoodLocks, superUser and autostartTimer, and only the shock and tilt sensors. Telemetry changes
 * only through the later reset time, and the BLE timestamp and V5 flag are taken.
 */
private fun mergeBleV5(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    status = ((otherDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((selfDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: otherDevice.status)
        },
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                mode = otherState.mode,
                guard = otherState.guard,
                doors = otherState.doors,
                hood = otherState.hood,
                trunk = otherState.trunk,
                brake = otherState.brake,
                ignition = otherState.ignition,
                engine = otherState.engine,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsEmpty -> otherState.sensors
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsEmpty -> selfSensors
                        is SensorsImpl -> selfSensors.copy(
                            shockLow = otherSensors.shockLow,
                            shockHigh = otherSensors.shockHigh,
                            tilt = otherSensors.tilt
                        )
                    }
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    telemetry = mergeMotorHoursResetTimestamp(
        selfTelemetry = selfDevice.telemetry,
        otherTelemetry = otherDevice.telemetry
    ),
    supportedFeatures = selfDevice.supportedFeatures.copy(bleV5 = otherDevice.supportedFeatures.bleV5),
    timestamp = otherDevice.timestamp
)

/**
 * A timestamp that is not a `TimestampImpl` counts as 0 ms, so a real timestamp of 1000 is after a
 * missing one and a missing one is after nothing.
 */
private infix fun Timestamp.after(that: Timestamp) =
    ((this as? TimestampImpl)?.date?.time ?: 0L) > ((that as? TimestampImpl)?.date?.time ?: 0L)

/**
 * Same mapping as `after`: a missing timestamp is before any real one, and two missing ones are
 * equal.
 */
private infix fun Timestamp.before(that: Timestamp) =
    ((this as? TimestampImpl)?.date?.time ?: 0L) < ((that as? TimestampImpl)?.date?.time ?: 0L)

/**
 * On a tie, `rhs` is returned.
 */
private fun getLatestTimestamp(lhs: Timestamp, rhs: Timestamp) = if (lhs after rhs) lhs else rhs

// A device from a local source loses its status data
internal fun DeviceDistinct.dropStatusIfLocal() = source.let {
    // Remote items pass through untouched; a local item loses any non-empty status.
    when (it) {
        is SourceRemote -> this
        is SourceLocal ->
            if (device.status !is StatusEmpty) {
                // The first device emitted by `selected` therefore shows `StatusEmpty` until a
                // remote snapshot supplies a status.
                copy(device = device.copy(status = StatusEmpty))
                    .also { distinct -> SLog.i(TAG, "[dropStatusIfLocal] completed: %s", distinct) }
            } else {
                this
            }
    }
}
