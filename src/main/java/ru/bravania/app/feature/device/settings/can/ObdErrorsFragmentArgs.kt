/*
 * Holds this screen's navigation arguments: one deviceId stored under the key "device_id", where
 * -1 means none was given. toBundle and toSavedStateHandle write the value out. fromBundle and
 * fromSavedStateHandle read it back and fall back to -1 when the key is absent.
 */
package ru.bravania.app.feature.device.settings.can

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ObdErrorsFragmentArgs(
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
        fun fromBundle(bundle: Bundle): ObdErrorsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ObdErrorsFragmentArgs::class.java.classLoader
            val `__deviceId` : Long
            if (bundle.containsKey("device_id")) {
                `__deviceId` = bundle.getLong("device_id")
            } else {
                // A missing key gives -1, which ObdErrorsFragment.onCreate then rejects.
                `__deviceId` = -1
            }
            return ObdErrorsFragmentArgs(
                    deviceId = `__deviceId`
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ObdErrorsFragmentArgs {
            val `__deviceId` : Long?
            if (savedStateHandle.contains("device_id")) {
                `__deviceId` = savedStateHandle["device_id"]
                // A SavedStateHandle can hold null under a key, but a Long argument cannot, so a
                // stored null is refused here instead of being turned into a value.
                if (`__deviceId` == null) {
                    throw IllegalArgumentException("Argument \"device_id\" of type long does not support null values")
                }
            } else {
                `__deviceId` = -1
            }
            return ObdErrorsFragmentArgs(
                    deviceId = `__deviceId`
            )
        }
    }
}
