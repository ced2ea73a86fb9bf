/*
 * Builds the navigation directions for each action that leaves the device settings screen. Five
 * actions carry a device id, which getArguments writes into a new Bundle under the key
 * "device_id". Three actions carry no arguments and wrap only their action id in
 * ActionOnlyNavDirections. The private data classes are reachable only through the companion
 * factory functions, so callers see nothing but NavDirections. The private constructor keeps the
 * outer class itself from being instantiated, and because the classes are data classes, two
 * directions with the same device id compare equal.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

class DeviceSettingsFragmentDirections private constructor() {
    /**
     * When a caller passes no id, deviceId defaults to -1L, so
     * actionSettingsFragmentToDeviceInfoFragment() puts -1 under "device_id". The four matching
     * classes below behave the same way with their own action ids.
     */
    private data class ActionSettingsFragmentToDeviceInfoFragment(
      val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsFragment_to_deviceInfoFragment

        /**
         * A fresh Bundle is built on every call, so changing the returned arguments never affects
         * later calls.
         */
        override fun getArguments() = Bundle().apply {
            // Inside apply the receiver is the Bundle, so the labelled this is needed to reach the
            // data class's deviceId.
            putLong("device_id", this@ActionSettingsFragmentToDeviceInfoFragment.deviceId)
        }
    }

    private data class ActionSettingsFragmentToAutostartFragment(
      val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsFragment_to_autostartFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionSettingsFragmentToAutostartFragment.deviceId)
        }
    }

    private data class ActionSettingsFragmentToSensorsFragment(
      val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsFragment_to_sensorsFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionSettingsFragmentToSensorsFragment.deviceId)
        }
    }

    private data class ActionSettingsFragmentToNotificationsFragment(
      val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsFragment_to_notificationsFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionSettingsFragmentToNotificationsFragment.deviceId)
        }
    }

    private data class ActionSettingsFragmentToObdErrorsFragment(
      val deviceId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_settingsFragment_to_obdErrorsFragment

        override fun getArguments() = Bundle().apply {
            putLong("device_id", this@ActionSettingsFragmentToObdErrorsFragment.deviceId)
        }
    }

    /**
     * Each factory function hides its concrete type behind NavDirections, and the five id-carrying
     * ones keep the same -1L default as the classes.
     */
    companion object {
        fun actionSettingsFragmentToDeviceInfoFragment(deviceId: Long = -1L):
            NavDirections = ActionSettingsFragmentToDeviceInfoFragment(deviceId)

        fun actionSettingsFragmentToAutostartFragment(deviceId: Long = -1L):
            NavDirections = ActionSettingsFragmentToAutostartFragment(deviceId)

        fun actionSettingsFragmentToSensorsFragment(deviceId: Long = -1L):
            NavDirections = ActionSettingsFragmentToSensorsFragment(deviceId)

        fun actionSettingsFragmentToNotificationsFragment(deviceId: Long = -1L):
            NavDirections = ActionSettingsFragmentToNotificationsFragment(deviceId)

        fun actionSettingsFragmentToObdErrorsFragment(deviceId: Long = -1L):
            NavDirections = ActionSettingsFragmentToObdErrorsFragment(deviceId)

        /**
         * These action-only directions hand over no device id, so their destinations receive an
         * empty argument bundle.
         */
        fun actionSettingsFragmentToBleSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_bleSettingsFragment)

        fun actionSettingsFragmentToPersonalizationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_personalizationFragment)

        fun actionSettingsFragmentToReedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_reedFragment)
    }
}
