package ru.bravania.app.feature.securitysettings

/**
 * Told whether biometrics can authenticate once the user has answered the request to set them up.
 */
interface BiometricSettingsResult {
    fun onRequestComplete(canAuthenticate: Boolean)
}
