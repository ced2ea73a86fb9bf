package ru.bravania.app.inapppopup.appupdate

/**
 * When each app-update popup was last shown (epoch ms, 0 when never).
 */
interface AppUpdateStorage {
    var lastShownUpdateAvailableTime: Long
    var lastShownReadyToInstallTime: Long
}
