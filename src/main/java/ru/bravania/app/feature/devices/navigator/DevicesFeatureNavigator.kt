/*
 * Declares the three navigation targets the devices feature can open.
 */
package ru.bravania.app.feature.devices.navigator

import ru.bravania.app.feature.FeatureNavigator

interface DevicesFeatureNavigator : FeatureNavigator {

    fun navigateToAppSettings()

    fun navigateToDevice()

    fun navigateToWizard()
}
