/*
 * Wraps the platform Bluetooth adapter in Rx types that check power and pairing state and watch
 * for state changes. The three queries first pass through ensureBleSupported. That method resolves
 * the system adapter lazily on each subscription and fails with BluetoothUnsupportedException when
 * BLE or the adapter is unavailable. State broadcasts and adapter readings are turned into
 * BluetoothState values by the private mapToState extensions.
 */
package ru.bravania.lib.ble.wintec.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.lib.ble.wintec.exception.BluetoothDisabledException
import ru.bravania.lib.ble.wintec.exception.BluetoothUnpairedException
import ru.bravania.lib.ble.wintec.exception.BluetoothUnsupportedException
import ru.bravania.lib.std.reactive.android.listenBroadcast

internal class BluetoothAdapterImpl(
    private val context: Context
) : BluetoothAdapter {

    /**
     * Completes only when the adapter reports STATE_ON, and TURNING_ON or any other state errors
     * with BluetoothDisabledException.
     */
    override fun ensureBluetoothEnabled(): Completable =
        ensureBleSupported()
            .flatMapCompletable { adapter ->
                Completable
                    .fromAction {
                        val state = adapter.state.mapToState()
                        if (state != BluetoothState.ON) {
                            throw BluetoothDisabledException
                        }
                    }
            }

    /**
     * The remote device is looked up on every subscription. Any bond state other than BOND_BONDED,
     * including BOND_BONDING, fails with BluetoothUnpairedException carrying the address.
     */
    override fun ensureBonded(address: String): Completable =
        ensureBleSupported()
            .flatMapCompletable { adapter ->
                Completable
                    .fromAction {
                        if (adapter.getRemoteDevice(address).bondState != BluetoothDevice.BOND_BONDED) {
                            throw BluetoothUnpairedException(address)
                        }
                    }
            }

    /**
     * Emits a new/previous pair for each ACTION_STATE_CHANGED broadcast, and distinctUntilChanged
     * drops a pair that equals the one just emitted. This stream skips the BLE support check.
     */
    override fun listenState(): Flowable<BluetoothStateChanged> =
        context
            .listenBroadcast(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
            .map(Intent::mapToState)
            .distinctUntilChanged()

    override fun getState(): Single<BluetoothState> =
        ensureBleSupported()
            .map { adapter -> adapter.state.mapToState() }

    private fun ensureBleSupported(): Single<android.bluetooth.BluetoothAdapter> {
        return Single
            .fromCallable {
                if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    throw BluetoothUnsupportedException("BLE feature is not supported")
                }
                val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                    ?: throw BluetoothUnsupportedException("bluetoothManager cannot be gained")
                bluetoothManager.adapter
                    ?: throw BluetoothUnsupportedException("bluetoothAdapter cannot be gained")
            }
    }
}

/**
 * A broadcast missing either extra yields NULL, and Int.mapToState rejects it, so the stream ends
 * with an IllegalStateException.
 */
private fun Intent.mapToState(): BluetoothStateChanged =
    BluetoothStateChanged(
        getIntExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, NULL).mapToState(),
        getIntExtra(android.bluetooth.BluetoothAdapter.EXTRA_PREVIOUS_STATE, NULL).mapToState()
    )

// Default for a missing state extra
private const val NULL = -1

/**
 * Unknown codes, for example -1, reach error(), which throws IllegalStateException. In getState
 * and ensureBluetoothEnabled that exception arrives as the Rx chain's error signal.
 */
private fun Int.mapToState(): BluetoothState =
    when (this) {
        android.bluetooth.BluetoothAdapter.STATE_OFF -> BluetoothState.OFF
        android.bluetooth.BluetoothAdapter.STATE_TURNING_OFF -> BluetoothState.TURNING_OFF
        android.bluetooth.BluetoothAdapter.STATE_ON -> BluetoothState.ON
        android.bluetooth.BluetoothAdapter.STATE_TURNING_ON -> BluetoothState.TURNING_ON
        else -> error("unexpected state: $this")
    }
