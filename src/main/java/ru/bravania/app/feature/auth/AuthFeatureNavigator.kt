package ru.bravania.app.feature.auth

import ru.bravania.app.feature.FeatureNavigator

/**
 * Moves between the screens of the auth feature and out of it once the user is signed in.
 */
interface AuthFeatureNavigator : FeatureNavigator {

    fun navigateToDevices()

    fun navigateToDevice()

    fun navigateToRestore()

    fun navigateToRestoreConfirm(code: String)

    fun navigateToHelp()

    fun navigateToHelpSim()

    fun navigateToRegister()

    fun navigateToLogin()

    fun navigateToConfirm(phone: String, contactId: Long, ttl: Int)

    fun navigateToCaptcha(username: String, password: String, uri: String, sid: String)

    fun navigateToLoginWithOtp()

    fun navigateUp()
}
