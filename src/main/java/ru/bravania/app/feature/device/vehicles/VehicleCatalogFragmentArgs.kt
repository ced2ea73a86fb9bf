/*
 * Carries the vehicle catalog screen's one navigation argument, a device id stored under
 * "device_id", and converts it to and from a Bundle or a SavedStateHandle. On both read paths a
 * missing key yields -1, the same as the constructor default. A key that is present but holds null
 * in a SavedStateHandle is rejected instead.
 */
package ru.bravania.app.feature.device.vehicles

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VehicleCatalogFragmentArgs(
    val deviceId: Long = -1L
) : NavArgs {
    @Suppress("CanBeVal", "MemberVisibilityCanBePrivate")
    @kotlin.jvm.Throws(IllegalArgumentException::class)
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("device_id", this.deviceId)
        return __result
    }

    @Suppress("CanBeVal", "MemberVisibilityCanBePrivate")
    @kotlin.jvm.Throws(IllegalArgumentException::class)
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("device_id", this.deviceId)
        return __result
    }

    companion object {
        @JvmStatic
        @kotlin.jvm.Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): VehicleCatalogFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = VehicleCatalogFragmentArgs::class.java.classLoader
            val __deviceId : Long
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getLong("device_id")
            } else {
                // An empty Bundle lands here, giving VehicleCatalogFragmentArgs(deviceId = -1).
                __deviceId = -1L
            }
            return VehicleCatalogFragmentArgs(
                __deviceId
            )
        }

        @JvmStatic
        @kotlin.jvm.Throws(IllegalArgumentException::class)
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VehicleCatalogFragmentArgs {
            val __deviceId : Long?
            if (savedStateHandle.contains("device_id")) {
                __deviceId = savedStateHandle["device_id"]
                // A stored null cannot become the non-null Long field, so it fails with
                // IllegalArgumentException rather than falling back to -1.
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" of type long does not support null values")
                }
            } else {
                __deviceId = -1L
            }
            return VehicleCatalogFragmentArgs(
                __deviceId
            )
        }
    }
}
