/*
 * Catalog entry linking a vehicle path and hash to a parent id.
 */
package ru.bravania.sdk.vehicles.domain.model

data class ItemVehicle(
    override val path: String,
    val parentId: String,
    val hash: String
) : VehicleCatalogItem(path)
