/*
 * Logs each decoded SleModel emitted by the listenStatus stream at verbose level.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleModel
import ru.bravania.lib.log.SLog

internal object ListenStatusNext : (SleModel) -> Unit {

    override fun invoke(model: SleModel) {
        SLog.v("SleManager", "[listenStatus] next: %s", model)
    }

}
