/*
 * Finds the HID host profile id by reflection over BluetoothProfile's public static final fields,
 * and falls back to a fixed value when neither name is found.
 */
package android.bluetooth

import android.annotation.SuppressLint

import java.lang.reflect.Modifier

import ru.bravania.lib.log.SLog

@SuppressLint("InlinedApi")
internal fun getInputDeviceConstant(): Int {
    // Fields are scanned in reflection order, so whichever of INPUT_DEVICE or HID_HOST comes first
    // wins.
    for (field in BluetoothProfile::class.java.fields) {
        val modifiers: Int = field.modifiers

        if (Modifier.isStatic(modifiers)
            && Modifier.isPublic(modifiers)
            && Modifier.isFinal(modifiers)
        ) {
            try {
                if (field.name == "INPUT_DEVICE")
                    return field.getInt(null)
                else if (field.name == "HID_HOST")
                    return field.getInt(null)

            } catch (e: Exception) {
                // A failed read is only logged, and the scan goes on with the next field.
                SLog.e(TAG, "[getInputDeviceConstant] failed: %s", e)
            }
        }
    }

    val DEFAULT_HID_PROFILE = 4
    return DEFAULT_HID_PROFILE
}

private const val TAG = "BluetoothProfileHid"
