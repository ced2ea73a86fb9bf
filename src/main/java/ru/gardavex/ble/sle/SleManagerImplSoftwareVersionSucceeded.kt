/*
 * Success callback for the software-version read that logs the parsed version string at verbose
 * level.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal object SleManagerImplSoftwareVersionSucceeded : (String) -> Unit {
    override fun invoke(version: String) {
        SLog.v("SleManager", "[getSoftwareVersion] succeed: %s", version)
    }
}
