/*
 * Logs each request passed to it, of any payload type, at info level under the WintecManager tag.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.protocol.model.WintecRequest
import ru.bravania.lib.log.SLog

internal object RequestLogger : (WintecRequest<*>) -> Unit {
    override fun invoke(request: WintecRequest<*>) {
        SLog.i("WintecManager", "[listenRequests] next: %s", request)
    }
}
