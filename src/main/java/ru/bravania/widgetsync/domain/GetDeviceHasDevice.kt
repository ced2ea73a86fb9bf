/*
 * Returns true for empty or selected device states and false for any other State subtype.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateSelected

internal object GetDeviceHasDevice : (State) -> Boolean {
    override fun invoke(state: State): Boolean =
        state is StateEmpty || state is StateSelected
}
