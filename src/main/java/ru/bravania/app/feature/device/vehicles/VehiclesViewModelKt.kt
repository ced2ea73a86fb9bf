/*
 * Maps domain catalog entries to ItemCatalogAttr items, producing one item per entry in the same
 * order.
 */
@file:JvmName("VehiclesViewModelKt")

package ru.bravania.app.feature.device.vehicles

import ru.bravania.sdk.vehicles.domain.model.ItemGroup
import ru.bravania.sdk.vehicles.domain.model.ItemVehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleCatalogItem

private const val TAG = "VehiclesViewModel"

private const val ROOT_GROUP = "root"

private const val ID_GET_CATALOG = 1
private const val ID_SET_CONFIG = 2
private const val ID_MARKET_LINK = 3
private const val ID_REFRESH_HASH = 3

internal fun List<VehicleCatalogItem>.mapToCatalog() = map {
    // Both kinds keep their path. Groups supply their id as the hash, while vehicles supply their
    // own hash.
    when (it) {
        is ItemGroup -> ItemCatalogAttr(
            path = it.path,
            hash = it.id
        )
        is ItemVehicle -> ItemCatalogAttr(
            path = it.path,
            hash = it.hash
        )
    }
}
