package ru.bravania.app.feature.auth.login

/**
 * Handles the items of the login screen's menu.
 */
interface MenuCallback {

    fun onLoginWithOtpItemClick()
}

/**
 * Handles the items of the diagnostics menu shown before sign-in.
 */
interface DiagnosticMenuCallback {

    fun onClearLogsMenuItemClick()

    fun onShareLogsMenuItemClick()
}
