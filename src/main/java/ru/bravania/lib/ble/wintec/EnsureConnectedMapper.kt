/*
 * Lets a chain go on only while connected; for example, a connecting state ends the chain with a
 * BluetoothDisconnectedException error.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.Single
import io.reactivex.SingleSource

import ru.bravania.lib.ble.wintec.exception.BluetoothDisconnectedException
import ru.bravania.lib.ble.wintec.state.WintecState
import ru.bravania.lib.ble.wintec.state.WintecStateConnected

// Passes a connected state through, fails with BluetoothDisconnectedException otherwise
internal object EnsureConnectedMapper : (WintecState) -> SingleSource<out WintecStateConnected> {
    /**
     * BluetoothDisconnectedException is referenced without construction, so every non-connected
     * state reuses one shared error instance.
     */
    override fun invoke(state: WintecState): SingleSource<out WintecStateConnected> =
        if (state is WintecStateConnected) Single.just(state)
        else Single.error(BluetoothDisconnectedException)
}
