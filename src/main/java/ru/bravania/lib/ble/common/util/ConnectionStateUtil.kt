/*
 * Converts Android connection state integers into ConnectionState, with one function for
 * BluetoothAdapter constants and one for BluetoothProfile constants. Callers pick the one matching
 * the constant set their integer came from. Unmatched values map to UNKNOWN rather than throwing.
 */
package ru.bravania.lib.ble.common.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import ru.bravania.lib.ble.common.model.ConnectionState

object ConnectionStateUtil {
    /**
     * Matches only the four BluetoothAdapter connection STATE_ constants; any other integer falls
     * to UNKNOWN.
     */
    fun fromAdapterState(connectionState: Int): ConnectionState {
        return when (connectionState) {
            BluetoothAdapter.STATE_CONNECTED -> ConnectionState.CONNECTED
            BluetoothAdapter.STATE_CONNECTING -> ConnectionState.CONNECTING
            BluetoothAdapter.STATE_DISCONNECTED -> ConnectionState.DISCONNECTED
            BluetoothAdapter.STATE_DISCONNECTING -> ConnectionState.DISCONNECTING
            else -> ConnectionState.UNKNOWN
        }
    }

    /**
     * Same mapping against the BluetoothProfile STATE_ constants, with the same UNKNOWN fallback.
     */
    fun fromProfileState(connectionState: Int): ConnectionState {
        return when (connectionState) {
            BluetoothProfile.STATE_CONNECTED -> ConnectionState.CONNECTED
            BluetoothProfile.STATE_CONNECTING -> ConnectionState.CONNECTING
            BluetoothProfile.STATE_DISCONNECTED -> ConnectionState.DISCONNECTED
            BluetoothProfile.STATE_DISCONNECTING -> ConnectionState.DISCONNECTING
            else -> ConnectionState.UNKNOWN
        }
    }
}
