/*
 * Manages Bluetooth bonding for BLE devices on Android: it lists the adapter's bonded devices,
 * reads bond state synchronously, and turns the system bond-state-changed broadcast into Rx
 * streams. Pairing is started on the platform BluetoothDevice, and its outcome is read back from
 * that same broadcast, filtered by MAC address, until the awaited state arrives. Each stream
 * registers its own receiver through registerBondBroadcast, so concurrent subscribers do not share
 * a listener. Observing and pairing streams are subscribed on the injected scheduler.
 */
package ru.bravania.lib.ble.common

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.AlreadyBondedException
import com.polidea.rxandroidble2.exceptions.BondException
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.UUID
import ru.bravania.lib.ble.common.model.BleDevice
import ru.bravania.lib.ble.common.model.BondData
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.ble.common.util.BondStateUtil
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.android.listenBroadcast

class BondManagerImpl(
    context: Context,
    private val bleManager: BleManager,
    private val scheduler: Scheduler
) : BondManager {

    companion object {
        private const val TAG = "BondManager"
    }

    /**
     * The application context is kept so that receivers registered for the life of a subscription
     * are not tied to the caller's shorter-lived component.
     */
    private val context: Context = context.applicationContext

    override fun getBondedDevices(): Single<List<BleDevice>> {
        // fromCallable reads the adapter only when subscribed, and no scheduler is applied here,
        // so the read runs on the subscriber's thread.
        return Single.fromCallable { getBondedDevicesInner() }
    }
    private fun getBondedDevicesInner(): List<BleDevice> {
        // With no adapter, the result is an empty list rather than an error.
        val adapter = bleManager.bluetoothAdapter ?: return emptyList()
        val bondedDevices = adapter.bondedDevices
        val list = ArrayList<BleDevice>()
        for (bondedDevice in bondedDevices) {
            val device = BleDevice()
            // A null entry is skipped: its BleDevice is built but never added to the list.
            if (bondedDevice != null) {
                device.name = bondedDevice.name
                device.address = bondedDevice.address
                device.bondState = BondStateUtil.convert(bondedDevice.bondState)
                // When the platform reports no cached UUIDs, device.uuids keeps its default value.
                if (bondedDevice.uuids != null) {
                    val uuids = ArrayList<UUID>()
                    for (parcelUuid in bondedDevice.uuids) {
                        uuids.add(parcelUuid.uuid)
                    }
                    device.uuids = uuids
                }
                list.add(device)
            }
        }
        return list
    }


    /**
     * Emits bond changes for every device, with one BondData per broadcast carrying the address
     * and the new state.
     */
    override fun observeBondState(): Flowable<BondData> {
        SLog.i( TAG,"[observeBondState] begin")
        return registerBondBroadcast()
            .doOnNext { data -> SLog.w( TAG,"[observeBondState] data: %s", data) }
            .subscribeOn(scheduler)
    }

    override fun observeBondState(address: String): Flowable<BondState> {
        SLog.i( TAG,"[observeBondState] address: %s", address)
        return registerBondBroadcast()
            .filter { it.address == address }
            .map { it.state }
            .doOnNext { state -> SLog.w( TAG,"[observeBondState] newState: %s", state) }
            .subscribeOn(scheduler)
    }

    /**
     * Succeeds with the same device once a BONDED broadcast for its address arrives. It fails at
     * once with AlreadyBondedException if the device is bonded, or with BondException while
     * bonding is in progress.
     */
    override fun obtainBond(bleDevice: RxBleDevice): Single<RxBleDevice> {
        SLog.i( TAG,"[obtainBond] %s", bleDevice)
        return obtainBondInner(bleDevice)
            .doOnSubscribe { SLog.w( TAG,"[obtainBond] BEGIN") }
            .doOnSuccess { device -> SLog.i( TAG,"[obtainBond] next: %s", device) }
            .doOnError { e -> SLog.e( TAG,"[obtainBond] error: %s", e) }
            .doFinally { SLog.w( TAG,"[obtainBond] END") }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
    }

    override fun getBondState(bleDevice: RxBleDevice): BondState {
        return BondStateUtil.convert(bleDevice.bluetoothDevice.bondState)
    }

    override fun getBondState(address: String): BondState {
        val adapter = bleManager.bluetoothAdapter?: return BondState.UNKNOWN
        // An address that is not a valid Bluetooth address makes getRemoteDevice throw instead of
        // returning UNKNOWN.
        val device = adapter.getRemoteDevice(address)?: return BondState.UNKNOWN
        return BondStateUtil.convert(device.bondState)
    }

    /*Implementation*/

    private fun obtainBondInner(bleDevice: RxBleDevice): Single<RxBleDevice> {
        // The state is read at subscription time, so each resubscription checks it again; for
        // example, BOND_BONDING at that moment gives BondException.
        return Single.defer {
            val bondState = bleDevice.bluetoothDevice.bondState
            when (bondState) {
                BluetoothDevice.BOND_NONE -> createBond(bleDevice)
                BluetoothDevice.BOND_BONDED -> Single.error<RxBleDevice>(AlreadyBondedException("[obtainBondInner] already bonded: $bondState"))
                else -> Single.error<RxBleDevice>(BondException("[obtainBondInner] Wrong bond state: $bondState"))
            }
        }
    }

    private fun removeBond(bleDevice: RxBleDevice): Single<RxBleDevice> {
        SLog.i( TAG,"[removeBond] %s", bleDevice)
        return removeBondInner(bleDevice)
            .map { bleDevice }
            .subscribeOn(scheduler)
    }

    private fun createBond(bleDevice: RxBleDevice): Single<RxBleDevice> {
        SLog.i( TAG,"[createBond] %s", bleDevice)
        return createBondInner(bleDevice)
            .map { bleDevice }
            .subscribeOn(scheduler)
    }

    private fun createBondInner(bleDevice: RxBleDevice): Single<BondState> {
        return Single.defer {
            val bondState = bleDevice.bluetoothDevice.bondState
            when (bondState) {
                // Only BOND_NONE starts pairing. Any other state found when this deferred block
                // runs fails instead of reusing an existing bond or a bond already in progress.
                BluetoothDevice.BOND_NONE -> {
                    // The receiver is registered before pairing starts. Waits for the first BONDED
                    // broadcast for this address. BONDING updates pass throwIfNone but are dropped
                    // by the filter, and a NONE update fails the Single.
                    registerBondBroadcast()
                        .filter { it.address == bleDevice.macAddress }
                        .map { it.state }
                        .mergeWith(Flowable.defer {
                            // The deferred source emits nothing when pairing starts, so the merged
                            // values come only from broadcasts; when createBond returns false, the
                            // error ends the whole merged stream and the receiver with it.
                            if (pair(bleDevice)) {
                                Flowable.empty<BondState>()
                            } else {
                                Flowable.error<BondState>(BondException("Unable to create bond: $bleDevice"))
                            }
                        })
                        .flatMap { throwIfNone(it) }
                        .filter { it == BondState.BONDED }
                        .take(1)
                        .singleOrError()
                }
                else -> Single.error<BondState>(BondException("[createBondInner] invalid initial state: $bondState"))
            }
        }
    }

    private fun removeBondInner(bleDevice: RxBleDevice): Single<BondState> {
        return Single.defer {
            val bondState = bleDevice.bluetoothDevice.bondState
            when (bondState) {
                BluetoothDevice.BOND_NONE -> {
                    Single.error<BondState>(BondException("[removeBondInner] invalid initial state: $bondState"))
                }
                else -> {
                    if (unpair(bleDevice)) {
                        observeBondState(bleDevice.macAddress)
                            .flatMap { throwIfNotNone(it) }
                            .filter { it == BondState.NONE }
                            .take(1)
                            .singleOrError()
                    } else {
                        Single.error<BondState>(BondException("Unable to remove bond"))
                    }
                }
            }
        }
    }

    private fun throwIfNotNone(state: BondState): Flowable<BondState> {
        return when (state) {
            BondState.NONE -> Flowable.just(state)
            else -> {
                SLog.e( TAG,"[throwIfNotNone] Invalid new state: %s", state)
                Flowable.error(BondException("Invalid new state: $state"))
            }
        }
    }
    /**
     * Wraps a state as a one-element Flowable for flatMap. NONE becomes an error, which a failed
     * or cancelled pairing produces after BONDING.
     */
    private fun throwIfNone(state: BondState): Flowable<BondState> {
        return when (state) {
            BondState.NONE -> {
                SLog.e( TAG,"[throwIfNone] Invalid new state: %s", state)
                Flowable.error<BondState>(BondException("Invalid new state: $state"))
            }
            else -> Flowable.just(state)
        }
    }

    private fun registerBondBroadcast(): Flowable<BondData> {
        SLog.i( TAG,"[registerBondBroadcast] register BroadcastReceiver")
        // Every call creates a new receiver registration, scoped to the subscription returned by
        // listenBroadcast.
        return context.listenBroadcast(IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            .map { intent ->
                val bluetoothDevice: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelableExtra overload is used; older versions
                    // fall back to the untyped, deprecated one.
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                }
                // A missing extra defaults to -1 before conversion; the previous state is only
                // logged.
                val prevState = BondStateUtil.convert(intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1))
                val newState = BondStateUtil.convert(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1))
                SLog.w( TAG,String.format("[BroadcastReceiver.onReceive] prev= %s, cur= %s", prevState, newState))

                // The device extra is asserted non-null, so a broadcast without it throws
                // NullPointerException inside map and ends the stream with an error.
                BondData(bluetoothDevice!!.address, newState)
            }
    }

    /**
     * A true result only means pairing was started; the outcome arrives later as bond-state
     * broadcasts.
     */
    private fun pair(device: RxBleDevice): Boolean {
        return device.bluetoothDevice
            .createBond()
            .also { SLog.w( TAG,"[pair] result: %s, device: %s", it, device) }
    }
    private fun unpair(device: RxBleDevice): Boolean {
        return unpair(device.bluetoothDevice).also { SLog.w( TAG,"[unpair] result: %s, device: %s", it, device) }
    }
    private fun unpair(device: BluetoothDevice): Boolean {
        return try {
            // removeBond is not part of the public BluetoothDevice API, so it is looked up by
            // reflection; a missing method, an invocation failure or a non-Boolean result is
            // caught and reported as false.
            val removeBond = device.javaClass.getMethod("removeBond")
            removeBond.invoke(device) as Boolean
        } catch (e: Exception) {
            SLog.e( TAG,"[unpair] failed: %s", e)
            false
        }
    }

    /**
     * Takes only the first value of the scan-possibility stream, delivered on the scheduler, and
     * fails with NoSuchElementException if that stream completes without emitting.
     */
    override fun obtainScanPossibility(): Single<Boolean> =
        bleManager.observeScanPossibility()
            .observeOn(scheduler)
            .firstOrError()
            .doOnSuccess { SLog.v( TAG, "[obtainScanPossibility] success") }
            .doOnError { SLog.w( TAG, "[obtainScanPossibility] error = %s", it)}
}
