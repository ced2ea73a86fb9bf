/*
 * Runs the start sequence as a task on scheduler. It goes on only for a non-empty address, an
 * SleStateIdle state and an adapter that is not BLUETOOTH_NOT_AVAILABLE, and then subscribes the
 * adapter, bond and link listeners before the first connect.
 */
package ru.gardavex.ble.sle

import com.polidea.rxandroidble2.RxBleClient
import ru.gardavex.ble.sle.state.SleStateIdle
import ru.bravania.lib.log.SLog

internal class SleManagerImplStart(
    private val address: String,
    private val manager: SleManagerImpl
) : () -> Unit {

    override fun invoke() {
        SLog.v("SleManager", "[start] address: %s", address)
        if (address.isEmpty()) {
            SLog.w("SleManager", "[start] rejected (address is incorrect): %s", address)
            return
        }
        val value = manager.states.value
        if (value !is SleStateIdle) {
            SLog.w("SleManager", "[start] rejected (state is not Idle): %s", value)
            return
        }
        if (manager.rxBleClient.state == RxBleClient.State.BLUETOOTH_NOT_AVAILABLE) {
            SLog.w("SleManager", "[start] rejected (bluetooth is not available)")
            return
        }

        // Earlier subscriptions are released before the listeners register under their keys again.
        manager.disposables.release()
        manager.listenRxBleState()
        manager.listenBondState(address)
        manager.listenConnection(address)
        manager.connect(address)
    }
}
