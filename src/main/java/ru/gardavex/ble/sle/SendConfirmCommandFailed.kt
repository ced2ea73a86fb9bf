/*
 * Logs a failed confirm-command send at error level, naming both the error and the DataPacket held
 * since construction.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.DataPacket
import ru.bravania.lib.log.SLog

internal class SendConfirmCommandFailed(private val commandToConfirm: DataPacket) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("SleManager", "[sendConfirmCommand] send confirm cmd failed(%s): %s", commandToConfirm, error)
    }
}
