/*
 * Converts the SDK slot into SimSlotImpl when it carries one, otherwise into SimSlotEmpty.
 */
package ru.bravania.app.feature.device.sim.model

import ru.bravania.sdk.device.domain.model.SimSlot as SDKSimSlot
import ru.bravania.sdk.device.domain.model.SimSlotImpl as SDKSimSlotImpl

internal fun SDKSimSlot.parseSimSlot(): SimSlot =
    when (this) {
        is SDKSimSlotImpl -> SimSlotImpl(slot)
        else -> SimSlotEmpty
    }
