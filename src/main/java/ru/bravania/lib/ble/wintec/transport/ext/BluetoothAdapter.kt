/*
 * Asks the adapter for the HID input-device profile proxy and reports the result through two
 * callbacks that run with the adapter as receiver. The proxy reaches onSuccess only inside
 * onServiceConnected and is closed right after, so onSuccess must finish its work with it before
 * returning.
 */
package ru.bravania.lib.ble.wintec.transport.ext

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothProfileHid
import android.content.Context

internal fun BluetoothAdapter.getHidProfile(
    context: Context,
    onSuccess: BluetoothAdapter.(BluetoothProfile) -> Unit,
    onFailure: BluetoothAdapter.(Throwable) -> Unit,
) {
    val profileListener = object : BluetoothProfile.ServiceListener {
        // A disconnect is reported as a failure and can come after an earlier onSuccess, so both
        // callbacks may fire for one request.
        override fun onServiceDisconnected(profile: Int) {
            onFailure(IllegalStateException("(onServiceDisconnected) profile: $profile"))
        }

        override fun onServiceConnected(
            profile: Int,
            proxy: BluetoothProfile?,
        ) {
            // An exception thrown by onSuccess is caught here and passed to onFailure instead of
            // escaping the listener.
            val error = proxy.let {
                if (it == null) {
                    IllegalStateException("proxy($profile) is null")
                } else {
                    runCatching { onSuccess(it) }.exceptionOrNull()
                }
            }

            // The early return still runs the finally block, so the proxy is closed on success as
            // well as on failure.
            try {
                if (error == null) {
                    return
                }
                onFailure(error)
            } finally {
                closeProfileProxy(profile, proxy)
            }
        }
    }

    // A false result is reported at once; otherwise the outcome arrives later through the
    // listener.
    if (!getProfileProxy(context, profileListener, BluetoothProfileHid.INPUT_DEVICE)) {
        onFailure(IllegalStateException("(getProfileProxy) was unsuccessful"))
    }
}
