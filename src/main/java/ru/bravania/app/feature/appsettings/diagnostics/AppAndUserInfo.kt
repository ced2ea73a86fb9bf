package ru.bravania.app.feature.appsettings.diagnostics

/**
 * What "send diagnostics" shares, as JSON: the app and phone, the push token and the selected
 * device of the signed-in user.
 */
data class AppAndUserInfo(
    val osType: String,
    val osVersion: String,
    val appVersion: String,
    val deviceModel: String,
    val networkType: String,
    val currentTheme: String,
    val currentLanguage: String,
    val currentLocale: String,
    val pushToken: String,
    val selectedDeviceId: Long,
    val selectedDeviceName: String,
    val userName: String
)
