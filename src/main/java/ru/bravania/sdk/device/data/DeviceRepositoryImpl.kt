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
import ru.bravania.sdk.device.data.model.SourceRemoteBle
import ru.bravania.sdk.device.data.model.SourceRemoteGsm
import ru.bravania.sdk.device.domain.DeviceRepository
import ru.bravania.sdk.device.domain.model.BleConnectionUnpaired
import ru.bravania.sdk.device.domain.model.Bonded
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceMac
import ru.bravania.sdk.device.domain.model.DeviceMacImpl
import ru.bravania.sdk.device.domain.model.StateUnpaired
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.device.domain.model.copy

private const val TAG = "DeviceRepository"

internal class DeviceRepositoryImpl(
    private val deviceDao: DeviceDAO,
    private val deviceProtocol: DeviceProtocol,
    private val bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider,
    private val bluetoothManager: BluetoothManager,
    private val deviceBleSettingsManager: DeviceBleSettingsManager,
    private val scheduler: Scheduler
) : DeviceRepository {

    private val addressChanged = PublishSubject.create<AddressChanged>()

    private var bleConnectionState: ConnectionState? = null

    override fun getDevice(deviceId: Long): Single<Device> {
        return deviceDao.findById(deviceId)
            .subscribeOn(scheduler)
    }

    override fun getDevices(deviceIds: List<Long>): Single<List<Device>> {
        return deviceDao.findByIds(deviceIds)
            .subscribeOn(scheduler)
    }

    override fun setAddress(deviceId: Long, address: DeviceMac): Completable {
        // Cleared when called, not on subscribe, so an unpaired state seen for the old address is
        // not applied to devices under the new one.
        bleConnectionState = null // reset connection state
        // Any address that is not a DeviceMacImpl is stored as null; getRemoteBle then stops the
        // manager instead of restarting it.
        return deviceDao.setAddress(deviceId, (address as? DeviceMacImpl)?.address)
            .doOnSubscribe { SLog.d(TAG, "[setAddress] deviceId: %s, address: %s", deviceId, address) }
            .subscribeOn(scheduler)
            .doOnError { SLog.e(TAG, "[setAddress] failed[%s]: %s", deviceId, it) }
            .doOnComplete { SLog.d(TAG, "[setAddress] completed[%s]: %s", deviceId, address) }
            .doOnComplete { addressChanged.onNext(AddressChanged(deviceId, address)) }
    }

    override val addresses: Single<List<String>> get() =
        deviceDao.getAddresses()
            .doOnSubscribe { SLog.d(TAG, "[getAddresses] no args") }
            .subscribeOn(scheduler)
            .doOnError { SLog.e(TAG, "[getAddresses] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getAddresses] succeed: %s", it.size) }

    override fun getBonded(deviceId: Long): Single<List<Bonded>> =
        bluetoothManager.getBondedDevices()
            .observeOn(scheduler)
            .flatMap { devices ->
                val addresses = devices.map { it.address }.toSet()
                deviceDao.findByAddresses(addresses).map { mapping ->
                    devices.map { host ->
                        val saved = mapping[host.address]
                        // NONE means the address is not saved, OCCUPIED that another device id
                        // owns it, ACTIVATED that it belongs to deviceId.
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
     * Waits for the first update with this id, saves it, then points the protocol back at the
     * selected device; with no selected device the protocol is stopped and the fetched device is
     * still returned.
     */
    override fun getRemoteDevice(deviceId: Long): Single<Device> =
        deviceProtocol.getDevice()
            .doOnSubscribe { deviceProtocol.setDeviceId(deviceId) }
            .doOnSubscribe { deviceProtocol.start(deviceId) }
            .filter { it.id == deviceId }
            .take(1)
            .singleOrError()
            .doOnSuccess { d -> deviceDao.update(d) }
            .flatMap { d -> getLocal()
                .doOnSuccess {
                    deviceProtocol.setDeviceId(it.device.id)
                }
                .map { d }
                .onErrorReturn { d.also { deviceProtocol.stop() } }
            }

    override val selected: Flowable<Device> get() {
        return createFlowable<Device>(BackpressureStrategy.LATEST) { emitter ->
            SLog.d(TAG, "[getSelected] no args")
            // Holds the last merged value for this subscription only; each subscriber starts from
            // null.
            val last = AtomicReference<DeviceComposed>(null)

            // The local selected record seeds the stream with its status dropped; remote updates
            // follow for that record's id.
            val remote = getLocal()
                .doOnSuccess { device -> deviceProtocol.setDeviceId(device.device.id) }
                .map { it.dropStatusIfLocal() }
                .concatDependant { device -> getRemote(device.device.id) }
                .map { merge(last, it) }

            // Each merged value goes through update before it is emitted, and the emitted device
            // is the one update returns.
            val disposable = remote
                .flatMapSingle { deviceDao.update(it) }
                .subscribe(
                    { device -> emitter.onNext(device.device) },
                    {
                        // getLocal fails when no device is selected, and that error ends the
                        // stream.
                        SLog.e(TAG, "[getSelected] failed (no selected): %s", it)
                        emitter.onError(it)
                    },
                    { SLog.d(TAG, "[getSelected] completed") }
                )

            emitter.setDisposable(disposable)
        }.subscribeOn(scheduler)
    }

    private fun getLocal(): Single<DeviceDistinct> =
        deviceDao.findSelected()
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.d(TAG, "[getLocal] no args") }
            .map { DeviceDistinct(SourceLocal, it) }
            .doOnSuccess { SLog.d(TAG, "[getLocal] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getLocal] failed: %s", it) }
            .doFinally { SLog.d(TAG, "[getLocal] finished") }

    /**
     * GSM and BLE updates are interleaved, and each gets the current BLE connection overlay.
     */
    private fun getRemote(deviceId: Long): Flowable<DeviceDistinct> =
        getRemoteGsm(deviceId).mergeWith(getRemoteBle(deviceId))
            .map { updateConnectionState(it) }
            .doOnSubscribe { SLog.d(TAG, "[getRemote] deviceId: %s", deviceId) }
            .doOnError { SLog.e(TAG, "[getRemote] failed: %s", it) }
            .doOnComplete { SLog.d(TAG, "[getRemote] finished") }

    /**
     * The protocol is shared, so updates for other ids are filtered out, and it is stopped on
     * completion, error or cancel.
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

    private fun getRemoteBle(deviceId: Long): Flowable<DeviceDistinct> =
        createFlowable<DeviceDistinct>(BackpressureStrategy.LATEST) { emitter ->
            SLog.d(TAG, "[getRemoteBle] deviceId: %s", deviceId)
            val disposable = CompositeDisposable()

            // If the manager lookup throws, the failure is only logged: the stream stays open,
            // never emits and never errors.
            kotlin.runCatching {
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

                // A blank stored address is skipped, so the manager is not started until
                // setAddress supplies one.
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

                // Kept in a field shared by every subscription; updateConnectionState reads it for
                // GSM and BLE updates alike.
                provider.connectionState
                    .observeOn(scheduler)
                    .doOnNext { SLog.d(TAG, "[getRemoteBle] connectionState: %s", it) }
                    .subscribeBy(onNext = { bleConnectionState = it })
                    .let { disposable.add(it) }

                // Runs when the downstream cancels, stopping the manager together with the other
                // subscriptions.
                disposable.add(Disposables.fromAction {
                    SLog.d(TAG, "[getRemoteBle] finished")
                    provider.stop()
                })
            }.onFailure { SLog.e(TAG, "[getRemoteBle] failed: %s", it) }

            // Set even after a failure, so cancelling still disposes whatever subscriptions were
            // added before it.
            emitter.setDisposable(disposable)
        }.subscribeOn(scheduler)

    private fun updateConnectionState(deviceDistinct: DeviceDistinct): DeviceDistinct {
        SLog.v(TAG, "[updateConnectionState] unpaired? bleConnectionState = %s device.status = %s", bleConnectionState, deviceDistinct.device.status)
        // Only an established status is rewritten while BLE reports unpaired; if copy returns null
        // the device passes through unchanged.
        if (bleConnectionState is StateUnpaired) {
            val status = deviceDistinct.device.status
            if (status is StatusEstablished) {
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
     * Resolves a manager from the stored record, so an unknown deviceId fails here.
     */
    private fun BluetoothDeviceManagerProvider.get(deviceId: Long): Single<BluetoothDeviceManager> =
        deviceDao.findById(deviceId)
            .map { getDeviceManager(it) }

    /**
     * The first value becomes the base whatever its source; afterwards a local value keeps the
     * previous result and remote ones are merged into it.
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
        // Stored so the next remote update merges onto this result.
        last.set(merged)
        return merged
    }
}
