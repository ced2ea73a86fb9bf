/*
 * Publishes the returned status as a copy of the Connected snapshot taken at request start, but
 * only while the manager is still Connected.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.state.WintecStateConnected

internal class RequestStatusPublisher(
    private val impl: WintecManagerImpl,
    private val stateConnected: WintecStateConnected
) : (WintecDeviceStatus) -> Unit {
    override fun invoke(status: WintecDeviceStatus) {
        impl.state.publishIfConnected(stateConnected.copy(status = status))
    }

}
