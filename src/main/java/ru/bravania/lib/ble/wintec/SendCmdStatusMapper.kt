/*
 * Extracts the device status from the reply to a command so sendCmd can publish it into the
 * Connected state.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse

// sendCmd
internal object SendCmdStatusMapper : Function1<WintecStatusResponse, WintecDeviceStatus> {

    override fun invoke(response: WintecStatusResponse): WintecDeviceStatus {
        return response.status
    }

}
