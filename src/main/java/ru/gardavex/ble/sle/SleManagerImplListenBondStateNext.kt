/*
 * Handles a bond-state value by logging it, publishing SleStateUnpaired for the stored address to
 * the manager's states, and then calling manager.stop().
 */
package ru.gardavex.ble.sle

import ru.gardavex.ble.sle.state.SleStateUnpaired
import ru.bravania.lib.ble.common.model.BondState
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenBondStateNext(
    private val address: String,
    private val manager: SleManagerImpl
) : (BondState) -> Unit {
    override fun invoke(state: BondState) {
        SLog.d("SleManager", "[listenBondState] next(%s): %s", address, state)
        // The state is not checked here, so every value that arrives leads to this publish and the
        // stop() call.
        manager.states.publish(SleStateUnpaired(address))
        manager.stop()
    }
}
