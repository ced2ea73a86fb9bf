/*
 * Logs each client connection state passed to it at info level under the WintecManager tag.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.protocol.model.ClientState
import ru.bravania.lib.log.SLog

internal object ConnectionStateLogger : (ClientState) -> Unit {
    override fun invoke(state: ClientState) {
        SLog.i("WintecManager", "[listenConnectionState] next: %s", state)
    }
}
