/*
 * Casts a device state to the selected form; any other state throws ClassCastException.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected

private object GetDeviceAsSelected : (State) -> StateSelected {
    override fun invoke(state: State): StateSelected =
        state as StateSelected
}
