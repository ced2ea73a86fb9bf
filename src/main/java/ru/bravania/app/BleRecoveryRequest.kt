/*
 * Asks a recovery manager to recover the held device by its address and returns the result source;
 * a null address throws NullPointerException at the !!.
 */
package ru.bravania.app

import io.reactivex.SingleSource
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.ble.common.model.BleDevice

internal class BleRecoveryRequest(
    private val device: BleDevice,
) : (RecoveryManager) -> SingleSource<out RecoveryManager.Result> {

    override fun invoke(manager: RecoveryManager): SingleSource<out RecoveryManager.Result> =
        manager.recover(device.address!!)
}
