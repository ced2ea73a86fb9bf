/*
 * Per-item callback for status models that logs the data field of SleSSLPRawData items at verbose
 * level; for any other type the as? cast yields null, so nothing is logged.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleModel
import ru.gardavex.ble.sle.model.SleSSLPRawData
import ru.bravania.lib.log.SLog

internal object ListenStatusData : (SleModel) -> Unit {

    override fun invoke(model: SleModel) {
        // Only raw SSLP payloads carry data worth logging
        (model as? SleSSLPRawData)?.also { data ->
            SLog.v("SleManager", "[listenStatus] data: %s", data.data)
        }
    }

}
