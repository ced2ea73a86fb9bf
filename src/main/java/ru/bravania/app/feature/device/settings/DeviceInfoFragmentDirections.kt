/*
 * Builds the navigation actions that take the user from the device info screen to the edit screen
 * and the transfer screen. Each companion function wraps deviceId in a private NavDirections. That
 * object pairs the action id with a bundle holding the id under "device_id", the key
 * DeviceTransferFragmentArgs reads back.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

/**
 * The private constructor leaves the companion functions as the only way in; a deviceId left at -1
 * is refused by DeviceTransferFragment.
 */
class DeviceInfoFragmentDirections private constructor() {
    private data class ActionDeviceInfoFragmentToEditDeviceInfoFragment(
        val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_deviceInfoFragment_to_editDeviceInfoFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionDeviceInfoFragmentToEditDeviceInfoFragment.deviceId)
        }
    }

    private data class ActionDeviceInfoFragmentToDeviceTransferFragment(
        val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_deviceInfoFragment_to_deviceTransferFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionDeviceInfoFragmentToDeviceTransferFragment.deviceId)
        }
    }

    companion object {
        fun actionDeviceInfoFragmentToEditDeviceInfoFragment(deviceId: Long = -1L): NavDirections =
            ActionDeviceInfoFragmentToEditDeviceInfoFragment(deviceId)

        fun actionDeviceInfoFragmentToDeviceTransferFragment(deviceId: Long = -1L): NavDirections =
            ActionDeviceInfoFragmentToDeviceTransferFragment(deviceId)
    }
}
