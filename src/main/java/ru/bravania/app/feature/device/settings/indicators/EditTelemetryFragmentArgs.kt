package ru.bravania.app.feature.device.settings.indicators

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * deviceId defaults to -1 when the key is absent, and both readers below fall back to that same
 * value.
 */
data class EditTelemetryFragmentArgs(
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
    fun fromBundle(bundle: Bundle): EditTelemetryFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.setClassLoader(EditTelemetryFragmentArgs::class.java.classLoader)
      val __deviceId : Long
      if (bundle.containsKey("device_id")) {
        __deviceId = bundle.getLong("device_id")
      } else {
        __deviceId = -1L
      }
      return EditTelemetryFragmentArgs(__deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditTelemetryFragmentArgs {
      val __deviceId : Long?
      if (savedStateHandle.contains("device_id")) {
        __deviceId = savedStateHandle["device_id"]
        // A key that is present but mapped to null throws, unlike a missing key, which gives -1.
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" of type long does not support null values")
        }
      } else {
        __deviceId = -1L
      }
      return EditTelemetryFragmentArgs(__deviceId)
    }
  }
}
