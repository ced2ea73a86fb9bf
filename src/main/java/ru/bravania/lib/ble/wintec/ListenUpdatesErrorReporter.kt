/*
 * Reports update-stream failures to SLog, wrapped with the listenUpdates name.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object ListenUpdatesErrorReporter : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.report(e.wrap("listenUpdates"))
    }

}
