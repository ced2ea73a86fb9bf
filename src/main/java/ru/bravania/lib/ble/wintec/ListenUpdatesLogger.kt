/*
 * Logs each update received from the client at info level with the listenUpdates prefix.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate
import ru.bravania.lib.log.SLog

internal object ListenUpdatesLogger : (WintecUpdate) -> Unit {

    override fun invoke(update: WintecUpdate) {
        SLog.i("WintecManager", "[listenUpdates] next: %s", update)
    }

}
