/*
 * Logs a BLE recovery failure through SLog under the BravaNia tag.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

private object StartBleRecoveryErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable)
        = SLog.e("BravaNia", "[startBleRecovery] failed: %s", e)
}
