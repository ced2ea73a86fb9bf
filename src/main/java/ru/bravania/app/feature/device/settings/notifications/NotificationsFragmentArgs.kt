/*
 * Carries an optional device id between navigation destinations and converts it to and from a
 * Bundle or a SavedStateHandle, always under the "device_id" key. A missing key yields -1L; a null
 * value stored under the key is rejected.
 */
package ru.bravania.app.feature.device.settings.notifications

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotificationsFragmentArgs(
    val deviceId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("device_id", this.deviceId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("device_id", this.deviceId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            // The bundle gets this class's loader before any value is read from it.
            bundle.setClassLoader(NotificationsFragmentArgs::class.java.classLoader)
            val _arg_deviceId: Long
            // An empty Bundle takes the else branch, giving deviceId -1L.
            if (bundle.containsKey("device_id")) {
                _arg_deviceId = bundle.getLong("device_id")
            } else {
                _arg_deviceId = -1L
            }
            return NotificationsFragmentArgs(_arg_deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotificationsFragmentArgs {
            val _arg_deviceId: Long?
            if (savedStateHandle.contains("device_id")) {
                _arg_deviceId = savedStateHandle["device_id"]
                // A key that is present but holds null throws instead of falling back to -1L,
                // because deviceId cannot hold null.
                if (_arg_deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" of type long does not support null values")
                }
            } else {
                _arg_deviceId = -1L
            }
            return NotificationsFragmentArgs(_arg_deviceId)
        }
    }
}
