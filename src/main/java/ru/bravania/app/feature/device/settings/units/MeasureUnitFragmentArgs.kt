/*
 * Holds the unit screen's single navigation argument, a device id, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "device_id". A missing key gives -1, which the
 * fragment rejects as invalid.
 */
package ru.bravania.app.feature.device.settings.units

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MeasureUnitFragmentArgs(
    val deviceId: Long = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("device_id", this.deviceId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["device_id"] = this.deviceId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasureUnitFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.classLoader = MeasureUnitFragmentArgs::class.java.classLoader
            val __deviceId : Long
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getLong("device_id")
            } else {
                // An absent key falls back to -1, the same as the constructor default.
                __deviceId = -1L
            }
            return MeasureUnitFragmentArgs(__deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MeasureUnitFragmentArgs {
            val __deviceId : Long?
            if (savedStateHandle.contains("device_id")) {
                __deviceId = savedStateHandle["device_id"]
                // A present key with a null value is rejected, because deviceId is a non-null
                // Long. An absent key still yields -1.
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" of type " +
                            "long does not support null values")
                }
            } else {
                __deviceId = -1L
            }
            return MeasureUnitFragmentArgs(__deviceId)
        }
    }
}
