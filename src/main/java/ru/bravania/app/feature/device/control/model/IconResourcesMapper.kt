/*
 * Wraps the mapToIconResources extension as a function object that turns VehicleResources into
 * ItemIconsResources, so it can be passed wherever a function value is expected.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemIconsResources
import ru.bravania.app.feature.device.utils.mapToIconResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResources

internal object IconResourcesMapper : (VehicleResources) -> ItemIconsResources {
    override fun invoke(vehicleResources: VehicleResources): ItemIconsResources =
        vehicleResources.mapToIconResources()
}
