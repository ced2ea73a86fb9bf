/*
 * Success callback bound to one DataPacket: given a command-and-control Pair, it logs that packet
 * at debug level and ignores the Pair contents.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.DataPacket
import ru.gardavex.ble.sle.model.SleControl
import ru.bravania.lib.log.SLog

internal class PostCmdSuccess(private val packet: DataPacket) : (Pair<ByteArray, SleControl>) -> Unit {

    override fun invoke(pair: Pair<ByteArray, SleControl>) {
        SLog.d("SleManager", "[postCmd] success: %s", packet)
    }

}
