/*
 * Combines a command byte array and an SleControl into one Pair.
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.model.SleControl

internal object PostCmdPair : (ByteArray, SleControl) -> Pair<ByteArray, SleControl> {

    override fun invoke(cmd: ByteArray, control: SleControl) = Pair(cmd, control)

}
