/*
 * Takes a device paired with a can-select-other-device flag, fetches the biometrics flag from the
 * engine as a single, and combines all three into a triple.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleSource
import kotlin.Pair
import kotlin.Triple
import ru.bravania.sdk.device.domain.model.Device

/**
 * [Device] → [Triple]
 */
internal class BiometricsTripleMapper(
    private val impl: WidgetSyncEngineImpl
) : (Pair<Device, Boolean>) -> SingleSource<out Triple<Device, Boolean, Boolean>> {
    override fun invoke(
        pair: Pair<Device, Boolean>
    ) = pair.run {
        // The resulting triple order is device, biometricsEnabled, canSelectOtherDevice, as built
        // by DeviceTripleFactory.
        impl.isBiometricsEnabled().map(DeviceTripleFactory(first, second))
    }
}
