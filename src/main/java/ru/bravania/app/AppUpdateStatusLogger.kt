/*
 * Logs each received update availability status at verbose level under the app update check tag.
 */
package ru.bravania.app

import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.lib.log.SLog

internal object AppUpdateStatusLogger : (UpdateAvailabilityStatus) -> Unit {
    override fun invoke(status: UpdateAvailabilityStatus) {
        SLog.v("BravaNia", "[checkAppUpdates] appUpdate: %s", status)
    }
}
