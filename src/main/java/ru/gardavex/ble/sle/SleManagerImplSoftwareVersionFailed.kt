/*
 * Error callback for the software-version read that only logs the throwable at error level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SleManagerImplSoftwareVersionFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[getSoftwareVersion] failed: %s", e)
    }
}
