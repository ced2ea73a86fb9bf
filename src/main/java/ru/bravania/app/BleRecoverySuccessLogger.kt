/*
 * Logs each successful BLE recovery result at verbose level under the recovery tag.
 */
package ru.bravania.app

import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.log.SLog

internal object BleRecoverySuccessLogger : (RecoveryManager.Result) -> Unit {
    override fun invoke(result: RecoveryManager.Result) {
        SLog.v("BravaNia", "[startBleRecovery] succeed: %s", result)
    }
}
