/*
 * True only for the selected variant, the same case that the selected cast accepts without
 * throwing.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected

private object GetDeviceIsSelected : (State) -> Boolean {
    override fun invoke(state: State): Boolean =
        state is StateSelected
}
