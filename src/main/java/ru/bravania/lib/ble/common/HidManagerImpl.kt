/*
 * Wraps a BleManager to read, observe, connect and disconnect the HID profile state of one
 * RxBleDevice, with profile work moved onto the injected scheduler. Each profile operation first
 * gets the HID profile proxy through getHidProfile, then reads the device's state on that proxy
 * and maps it with ConnectionStateUtil. Observation emits one snapshot of the current state, then
 * adapter and profile change events merged and filtered to the device's MAC address. Connect and
 * disconnect read the current state first and return false without acting when the device is
 * already in, or moving toward, the requested state.
 */
package ru.bravania.lib.ble.common

import android.bluetooth.BluetoothProfile

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleProfileException

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import ru.bravania.lib.ble.common.model.BleUuidExt
import ru.bravania.lib.ble.common.model.ConnectionState
import ru.bravania.lib.ble.common.model.ConnectionState.CONNECTED
import ru.bravania.lib.ble.common.model.ConnectionState.CONNECTING
import ru.bravania.lib.ble.common.model.ConnectionState.DISCONNECTED
import ru.bravania.lib.ble.common.model.ConnectionState.DISCONNECTING
import ru.bravania.lib.ble.common.model.ConnectionStateChanged
import ru.bravania.lib.ble.common.util.BleUtil
import ru.bravania.lib.ble.common.util.ConnectionStateUtil
import ru.bravania.lib.log.SLog

/**
 * @see HidManager
 *
 * Proxy for [BleManager] which uses [scheduler] while working with Profiles/Adapter state
 */
class HidManagerImpl(
    private val bleManager: BleManager,
    private val scheduler: Scheduler
) : HidManager {

    /**
     * @return BluetoothProfile object from bleManager
     */
    private fun getHidProfile(): Single<BluetoothProfile> {
        // Deferring means the constant lookup and the proxy request run again on each
        // subscription, not once when this method is called.
        return Single.defer {
            // A constant of -1 becomes a BleProfileException, which every caller receives through
            // getHidConnectionState or the connect and disconnect calls.
            when (val hidConst = BleUtil.getHidConstant()) {
                -1 -> Single.error(BleProfileException("Cannot get Hid profile constant"))
                else -> bleManager.getProfileProxy(hidConst)
            }
        }
    }

    /**
     * The snapshot from getConnectionState cannot fail because it ends in onErrorReturn, so concat
     * always moves on to the change stream after it. subscribeOn makes both subscriptions start on
     * the scheduler.
     */
    override fun observeConnectionState(device: RxBleDevice): Flowable<ConnectionStateChanged> {
        return Flowable.concat(
            getConnectionState(device).toFlowable(),
            observeConnectionStateChanged(device)
        ).subscribeOn(scheduler)
    }

    override fun connectHidProfile(device: RxBleDevice, delay: Long): Single<Boolean> {
        // The timer runs on the scheduler. With a delay of 500, the state check and connect in the
        // overload below start about 500 ms after subscription.
        return Single.timer(delay, TimeUnit.MILLISECONDS, scheduler).flatMap {
            connectHidProfile(device)
        }
    }

    /**
     * A device counts as HID if it has the HID service UUID. Failing that, it counts if its HID
     * profile state is CONNECTED or CONNECTING. Errors from the profile lookup are not caught here
     * and reach the caller.
     */
    override fun isHid(device: RxBleDevice): Single<Boolean> =
        bleManager.hasUuid(device, BleUuidExt.Service.HID)
            .flatMap { hasHidUuid ->
                when {
                    hasHidUuid -> Single.just(true)
                    else -> getHidConnectionState(device)
                        .flatMap { connState ->
                            Single.just(
                                connState == CONNECTED
                                        || connState == CONNECTING
                            )
                        }
                }
            }

    override fun connectHidProfile(device: RxBleDevice): Single<Boolean> {
        // observeOn makes the state read and BleUtil.connect run on the scheduler, whatever thread
        // getProfileProxy delivers on.
        return getHidProfile()
            .observeOn(scheduler)
            .map { hidProfile ->
                when (
                    val curProfileState = ConnectionStateUtil
                        .fromProfileState(hidProfile.getConnectionState(device.bluetoothDevice))
                ) {
                    // The device is already connected or on its way there, so no second connect is
                    // issued and false is emitted.
                    CONNECTED, CONNECTING -> {
                        SLog.w(
                            "HidManager",
                            "[connectHidProfile] skip: %s is on %s state",
                            device.macAddress,
                            curProfileState
                        )
                        false
                    }
                    else -> {
                        SLog.i(
                            "HidManager",
                            "[connectHidProfile] proceed: %s is on %s state",
                            device.macAddress,
                            curProfileState
                        )
                        // Any state other than CONNECTED or CONNECTING reaches here, and the
                        // emitted value is whatever BleUtil.connect returns.
                        BleUtil.connect(hidProfile, device.bluetoothDevice)
                    }
                }
            }
    }

    override fun disconnectHidProfile(device: RxBleDevice): Single<Boolean> {
        return getHidProfile()
            .observeOn(scheduler)
            .map { hidProfile ->
                when (
                    val curProfileState = ConnectionStateUtil
                        .fromProfileState(hidProfile.getConnectionState(device.bluetoothDevice))
                ) {
                    // The device is already disconnected or on its way there, so no disconnect is
                    // issued and false is emitted.
                    DISCONNECTED, DISCONNECTING -> {
                        SLog.w(
                            "HidManager",
                            "[disconnectHidProfile] skip: %s is on %s state",
                            device.macAddress,
                            curProfileState
                        )
                        false
                    }
                    else -> {
                        SLog.i(
                            "HidManager",
                            "[disconnectHidProfile] proceed: %s is on %s state",
                            device.macAddress,
                            curProfileState
                        )
                        // Any state other than DISCONNECTED or DISCONNECTING reaches here, and the
                        // emitted value is whatever BleUtil.disconnect returns.
                        BleUtil.disconnect(hidProfile, device.bluetoothDevice)
                    }
                }
            }
    }

    // PRIVATE

    /**
     * Produce [ConnectionStateChanged] events
     */
    private fun observeConnectionStateChanged(device: RxBleDevice): Flowable<ConnectionStateChanged> {
        // Both sources can report the same change. distinctUntilChanged drops an event equal to
        // the one just before it, for example an adapter event followed by an identical profile
        // event. It does not drop equal events that have others between them.
        return Flowable.merge(
            observeAdapterConnectionStateChanged(device),
            observeProfileConnectionStateChanged(device)

        ).distinctUntilChanged()
    }

    /**
     * Flowable with connection state changed events, produced by adapter
     */
    private fun observeAdapterConnectionStateChanged(device: RxBleDevice): Flowable<ConnectionStateChanged> {
        // The doOnNext log runs before the MAC filter, so it records events for every device, not
        // just this one.
        return bleManager.observeAdapterConnectionStateChanged()
            .doOnSubscribe {
                SLog.i(
                    "HidManager",
                    "[observeAdapterConnectionStateChanged] subscribed"
                )
            }
            .doOnNext {
                SLog.i(
                    "HidManager",
                    "[observeAdapterConnectionStateChanged] event: %s",
                    it
                )
            }
            .filter { (deviceMac) -> device.macAddress == deviceMac }
            .doFinally {
                SLog.i(
                    "HidManager",
                    "[observeAdapterConnectionStateChanged] finished"
                )
            }
    }

    /**
     * Flowable with connection state changed events, produced by profile
     */
    private fun observeProfileConnectionStateChanged(device: RxBleDevice): Flowable<ConnectionStateChanged> {
        // The same pipeline as the adapter stream. Events whose first component differs from
        // device.macAddress are dropped after being logged.
        return bleManager.observeProfileConnectionStateChanged()
            .doOnSubscribe {
                SLog.i(
                    "HidManager",
                    "[observeProfileConnectionStateChanged] subscribed"
                )
            }
            .doOnNext {
                SLog.i(
                    "HidManager",
                    "[observeProfileConnectionStateChanged] event: %s",
                    it
                )
            }
            .filter { (deviceMac) -> device.macAddress == deviceMac }
            .doFinally {
                SLog.i(
                    "HidManager",
                    "[observeProfileConnectionStateChanged] finished"
                )
            }
    }

    /**
     * Get the hid connection state from bleManger
     *
     * @return [ConnectionStateChanged] wrapped in [Single]
     */
    private fun getConnectionState(device: RxBleDevice): Single<ConnectionStateChanged> =
        getHidConnectionState(device)
            .map {
                // The state just read goes in the second field. The third is UNKNOWN because a
                // one-off read has no earlier state to report.
                ConnectionStateChanged(
                    device.macAddress,
                    it,
                    ConnectionState.UNKNOWN
                )
            }
            .doOnError { SLog.e("HidManager", "[getConnectionState] failed: %s", it) }
            .onErrorReturn {
                // Any failure, such as a missing HID constant, becomes an all-UNKNOWN event. This
                // keeps observeConnectionState from terminating before it reaches the change
                // stream.
                ConnectionStateChanged(
                    device.macAddress,
                    ConnectionState.UNKNOWN,
                    ConnectionState.UNKNOWN
                )
            }
            .doOnSuccess { SLog.i("HidManager", "[getConnectionState] event: %s", it) }

    /**
     * Get current hid [ConnectionState]
     *
     * @return [ConnectionState] wrapped in single
     */
    override fun getHidConnectionState(device: RxBleDevice): Single<ConnectionState> = getHidProfile()
        .observeOn(scheduler)
        .flatMap { hidProfile ->
            try {
                // The proxy's getConnectionState call can throw synchronously. Building the Single
                // inside try lets that become an error signal instead of a crash in flatMap.
                Single.just(
                    ConnectionStateUtil
                        .fromProfileState(hidProfile.getConnectionState(device.bluetoothDevice))
                )
            } catch (e: Throwable) {
                // Wrapping in BleProfileException gives callers one error type for profile
                // failures, while keeping the original throwable as its cause.
                Single.error<ConnectionState>(BleProfileException(e))
            }
        }
}
