/*
 * Exposes the HID profile id, resolved lazily on first access, and the input connection-state
 * action string.
 */
package android.bluetooth

interface BluetoothProfileHid : BluetoothProfile {
    companion object {
        val INPUT_DEVICE: Int by lazy { getInputDeviceConstant() }
        const val ACTION_CONNECTION_STATE_CHANGED = "android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED"
    }
}
