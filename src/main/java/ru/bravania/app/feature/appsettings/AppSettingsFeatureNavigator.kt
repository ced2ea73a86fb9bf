package ru.bravania.app.feature.appsettings

import ru.bravania.app.feature.FeatureNavigator

/**
 * Moves between the app settings screens; the OTP screen is another feature.
 */
interface AppSettingsFeatureNavigator : FeatureNavigator {
    fun navigateToAbout()
    fun navigateToHelp()
    fun navigateToDiagnostics()
    fun navigateToAllApps()
    fun navigateToOtp()
    fun navigateToSounds()
    fun navigateToWidgetSettings()
    fun navigateToNotificationSettings(title: String, key: String)
    fun navigateToAppSoundsSettings(title: String, key: String)
    fun navigateToCacheData()
    fun navigateUp()
}
