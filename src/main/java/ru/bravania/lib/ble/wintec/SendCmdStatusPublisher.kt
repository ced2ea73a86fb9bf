/*
 * After a command, publishes the returned status as a copy of the Connected snapshot taken at
 * request start, but only while still Connected.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.state.WintecStateConnected

internal class SendCmdStatusPublisher(
    private val impl: WintecManagerImpl,
    private val stateConnected: WintecStateConnected
) : (WintecDeviceStatus) -> Unit {
    override fun invoke(status: WintecDeviceStatus) {
        impl.state.publishIfConnected(stateConnected.copy(status = status))
    }

}
