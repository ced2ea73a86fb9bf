package ru.bravania.appupdate

import ru.bravania.appupdate.startmanager.AppUpdateStartManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager

/**
 * One market's pair of update managers, built by reflection from the app.
 */
interface AppUpdateManagerProvider {
    val startManager: AppUpdateStartManager
    val updateManager: ApplicationUpdateManager
}
