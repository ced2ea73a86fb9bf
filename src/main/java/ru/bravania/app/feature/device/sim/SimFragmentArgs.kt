package ru.bravania.app.feature.device.sim

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the navigation argument of the SIM cards screen: the key of the command that refreshes the
 * balance, under "cmdKey" as ControlFragmentDirections puts it.
 */
data class SimFragmentArgs(
    val cmdKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cmdKey", this.cmdKey)
        return result
    }

    companion object {
        @JvmStatic
        @kotlin.jvm.Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): SimFragmentArgs {
            bundle.classLoader = SimFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("cmdKey")) {
                throw IllegalArgumentException("Required argument \"cmdKey\" is missing and does not have an android:defaultValue")
            }
            val cmdKey = bundle.getString("cmdKey")
                ?: throw IllegalArgumentException("Argument \"cmdKey\" is marked as non-null but was passed a null value.")
            return SimFragmentArgs(cmdKey)
        }
    }
}
