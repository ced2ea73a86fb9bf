/*
 * Reads and writes the last known vehicle resource set.
 */
package ru.bravania.app.feature.device.control

import ru.bravania.app.feature.device.control.item.ItemVehicleResources

interface VehicleStorageHelper {

    fun getCachedResources(): ItemVehicleResources
    fun cacheResources(resources: ItemVehicleResources)
}
