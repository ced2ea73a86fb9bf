/*
 * Logs each connection emitted on a confirm-command repeat at verbose level, with the manager's
 * states value as read at that moment.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleConnection
import ru.bravania.lib.log.SLog

internal class SendConfirmCommandNext(private val manager: SleManagerImpl) : (RxBleConnection) -> Unit {
    override fun invoke(connection: RxBleConnection) {
        SLog.v("SleManager", "[sendConfirmCommand] on next repeat (%s), state = %s", connection, manager.states.value)
    }
}
