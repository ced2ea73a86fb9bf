/*
 * Error callback bound to one DataPacket, logging a postCmdWithoutObservingState failure together
 * with that packet.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.DataPacket
import ru.bravania.lib.log.SLog

internal class PostCmdWithoutObservingStateError(private val packet: DataPacket) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[postCmdWithoutObservingState] error on %s: %s", packet, e)
    }

}
