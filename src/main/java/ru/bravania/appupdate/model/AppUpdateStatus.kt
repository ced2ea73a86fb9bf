package ru.bravania.appupdate.model

/**
 * Install progress of an update.
 */
sealed class AppUpdateStatus {
    object None : AppUpdateStatus()
    object Pending : AppUpdateStatus()
    data class Downloading(val progress: Int) : AppUpdateStatus()
    object Downloaded : AppUpdateStatus()
    object Installing : AppUpdateStatus()
    object Installed : AppUpdateStatus()
    object Cancelled : AppUpdateStatus()
    object Failed : AppUpdateStatus()
}
