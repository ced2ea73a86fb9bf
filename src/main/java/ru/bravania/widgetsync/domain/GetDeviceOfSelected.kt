/*
 * Extracts the device carried by a selected device state.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StateSelected

private object GetDeviceOfSelected : (StateSelected) -> Device {
    override fun invoke(state: StateSelected) = state.device
}
