/*
 * Holds a single navigation action without arguments, from BLE settings to the BLE connection
 * destination; the private constructor leaves the companion factory as the only way in.
 */
package ru.bravania.app.feature.device.settings.ble

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

class BleSettingsFragmentDirections private constructor() {
    companion object {
        fun actionBleSettingsFragmentToBleConnectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bleSettingsFragment_to_bleConnectionFragment)
    }
}
