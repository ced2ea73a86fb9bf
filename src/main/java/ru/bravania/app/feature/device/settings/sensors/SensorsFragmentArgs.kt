/*
 * Builds and reads this screen's navigation arguments, which hold a single device id. The same
 * key, "device_id", is used to write and read the value through either a Bundle or a
 * SavedStateHandle. When the key is absent, the id defaults to -1L.
 */
package ru.bravania.app.feature.device.settings.sensors

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorsFragmentArgs(
        val deviceId: Long = -1L
) : NavArgs {
    /**
     * Packs the id under "device_id", so fromBundle can read it back unchanged.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("device_id", this.deviceId)
        return result
    }

    /**
     * Stores the id as a boxed Long under the same key that fromSavedStateHandle reads.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("device_id", this.deviceId)
        return result
    }

    companion object {
        /**
         * A missing key gives -1L, which is the same as the constructor default, so a bundle
         * without arguments still parses.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SensorsFragmentArgs {
            // Sets the class loader before the bundle's values are read.
            bundle.classLoader = SensorsFragmentArgs::class.java.classLoader
            val __deviceId : Long
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getLong("device_id")
            } else {
                __deviceId = -1L
            }
            return SensorsFragmentArgs(__deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorsFragmentArgs {
            val __deviceId : Long?
            if (savedStateHandle.contains("device_id")) {
                __deviceId = savedStateHandle["device_id"]
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" of type long does not support null values")
                }
            } else {
                __deviceId = -1L
            }
            return SensorsFragmentArgs(__deviceId)
        }
    }
}
