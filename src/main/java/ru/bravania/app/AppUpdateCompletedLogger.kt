/*
 * Logs, at verbose level, that the app update check completed; the status argument is ignored.
 */
package ru.bravania.app

import ru.bravania.appupdate.updatemanager.UpdateAvailabilityStatus
import ru.bravania.lib.log.SLog

internal object AppUpdateCompletedLogger : (UpdateAvailabilityStatus) -> Unit {
    override fun invoke(status: UpdateAvailabilityStatus) {
        SLog.v("BravaNia", "[checkAppUpdates] completed")
    }
}
