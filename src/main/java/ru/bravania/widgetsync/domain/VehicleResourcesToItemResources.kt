/*
 * Stateless function object that converts vehicle resources into widget item resources.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.widget.domain.model.ItemResources
import ru.bravania.widgetsync.domain.mapper.VehicleMapper

/**
 * [VehicleResources] → [ItemResources]
 */
internal object VehicleResourcesToItemResources : (VehicleResources) -> ItemResources {
    /**
     * The conversion is done entirely by VehicleMapper.mapToResources.
     */
    override fun invoke(resources: VehicleResources) = VehicleMapper.mapToResources(resources)
}
