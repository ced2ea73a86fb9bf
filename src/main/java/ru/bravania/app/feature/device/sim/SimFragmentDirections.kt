/*
 * Gives the navigation action from the SIM screen to the device info editor. It carries the device
 * id under "device_id", the key EditDeviceInfoFragmentArgs reads, and its default of -1 is the
 * value that editor rejects in onCreate.
 */
package ru.bravania.app.feature.device.sim

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

class SimFragmentDirections private constructor() {
    private data class ActionSimFragmentToEditDeviceInfoFragment(
        val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_simFragment_to_editDeviceInfoFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionSimFragmentToEditDeviceInfoFragment.deviceId)
        }
    }

    companion object {
        fun actionSimFragmentToEditDeviceInfoFragment(deviceId: Long = -1L): NavDirections =
            ActionSimFragmentToEditDeviceInfoFragment(deviceId)
    }
}
