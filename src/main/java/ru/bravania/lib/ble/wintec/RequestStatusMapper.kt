/*
 * Extracts the device status from a status response so requestStatus can publish it into the
 * Connected state.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.protocol.model.WintecStatusResponse

internal object RequestStatusMapper : Function1<WintecStatusResponse, WintecDeviceStatus> {

    override fun invoke(response: WintecStatusResponse): WintecDeviceStatus {
        return response.status
    }

}
