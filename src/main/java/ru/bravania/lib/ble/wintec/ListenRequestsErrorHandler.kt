/*
 * Reports request-listener failures to SLog, wrapped with the listenRequests name.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

// requests
internal object ListenRequestsErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.report(e.wrap("listenRequests"))
    }

}
