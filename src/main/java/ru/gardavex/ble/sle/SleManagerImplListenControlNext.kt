/*
 * Next callback for decoded control messages that logs each SleControl at verbose level and does
 * nothing else with it.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleControl
import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlNext : (SleControl) -> Unit {
    override fun invoke(control: SleControl) {
        SLog.v("SleManager", "[listenControl] next: %s", control)
    }
}
