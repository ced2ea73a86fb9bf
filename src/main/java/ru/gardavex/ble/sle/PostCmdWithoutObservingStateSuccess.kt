/*
 * Success callback bound to one DataPacket; it logs that packet at debug level, not the response
 * bytes it receives.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.DataPacket
import ru.bravania.lib.log.SLog

internal class PostCmdWithoutObservingStateSuccess(private val packet: DataPacket) : (ByteArray) -> Unit {

    override fun invoke(response: ByteArray) {
        SLog.d("SleManager", "[postCmdWithoutObservingState] success: %s", packet)
    }

}
