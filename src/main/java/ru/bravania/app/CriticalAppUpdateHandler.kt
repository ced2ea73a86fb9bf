/*
 * Opens the critical app update dialog over the running feature when an update exists and the app
 * version lies in the held critical range.
 */
package ru.bravania.app

import androidx.appcompat.app.AppCompatActivity
import ru.bravania.app.appupdate.CriticalAppUpdateDialog
import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate

internal class CriticalAppUpdateHandler(
    private val app: BravaNia,
    private val appUpdate: CriticalAppUpdate,
) : (UpdateAvailabilityStatus) -> Unit {

    override fun invoke(status: UpdateAvailabilityStatus) {
        if (status != UpdateAvailabilityStatus.NO_UPDATE) {
            val appComponent = app.appComponent
            // Nothing shows unless the running feature is an AppCompatActivity; the dialog flag is
            // true for DOWNLOADED and false for any other non-NO_UPDATE status.
            if (appComponent.appUpdateVersionCheckManager.isAppVersionInCriticalRange(appUpdate)) {
                (app.runningFeature as? AppCompatActivity)?.let { activity ->
                    CriticalAppUpdateDialog.open(
                        activity.supportFragmentManager,
                        status == UpdateAvailabilityStatus.DOWNLOADED,
                    )
                }
            }
        }
    }
}
