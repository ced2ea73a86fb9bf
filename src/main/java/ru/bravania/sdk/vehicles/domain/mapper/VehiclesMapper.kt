/*
 * Flattens the domain Vehicles tree into a single catalog list. Only VehiclesItems is mapped;
 * VehiclesEmpty yields an empty list, and VehiclesDefined throws. Each top-level Group becomes an
 * ItemGroup that lists its direct subgroups, followed by its direct body products as ItemVehicle
 * entries. Deeper levels are not walked here. Top-level Products appear only when their type is
 * body.
 */
package ru.bravania.sdk.vehicles.domain.mapper

import ru.bravania.sdk.vehicles.domain.model.Group
import ru.bravania.sdk.vehicles.domain.model.Item
import ru.bravania.sdk.vehicles.domain.model.ItemGroup
import ru.bravania.sdk.vehicles.domain.model.ItemSubgroup
import ru.bravania.sdk.vehicles.domain.model.ItemVehicle
import ru.bravania.sdk.vehicles.domain.model.Product
import ru.bravania.sdk.vehicles.domain.model.VehicleCatalogItem
import ru.bravania.sdk.vehicles.domain.model.Vehicles
import ru.bravania.sdk.vehicles.domain.model.VehiclesDefined
import ru.bravania.sdk.vehicles.domain.model.VehiclesEmpty
import ru.bravania.sdk.vehicles.domain.model.VehiclesItems

internal object VehiclesMapper {
    fun mapToItems(vehicles: Vehicles): List<VehicleCatalogItem> = when (vehicles) {
        VehiclesEmpty -> emptyList()
        is VehiclesDefined -> error("use mapToFields")
        is VehiclesItems -> mapToItems(vehicles)
    }

    /**
     * Input order is kept. For [Group g, Product p(body)], the output is [ItemGroup g, g's body
     * vehicles, ItemVehicle p].
     */
    private fun mapToItems(vehicles: VehiclesItems): List<VehicleCatalogItem> =
        mutableListOf<VehicleCatalogItem>().apply {
            vehicles.items.forEach {
                when (it) {
                    is Group -> {
                        val items: List<Item> = it.items
                        // Subgroups carry only path, id and title; their own items are not added
                        // here. They reach the list as full ItemGroups only if they also sit at
                        // the top level, as SlnetVehiclesMapper places every named group.
                        val subgroups: List<ItemSubgroup> = items
                            .filterIsInstance<Group>()
                            .map { group ->
                                ItemSubgroup(
                                    path = group.path,
                                    parent = group.id,
                                    title = group.title
                                )
                            }
                        // ItemGroup.parent receives the group's own id, and ItemGroup.group
                        // receives the group's parent.
                        add(
                            ItemGroup(
                                path = it.path,
                                parent = it.id,
                                title = it.title,
                                group = it.parent,
                                subgroups = subgroups
                            )
                        )
                        // Only products whose type is exactly "body" are kept. Anything else is
                        // dropped, including an empty type that came from a null source value.
                        val vehicles: List<ItemVehicle> = items
                            .filterIsInstance<Product>()
                            .filter { product -> product.type == "body" }
                            .map { product ->
                                ItemVehicle(
                                    path = product.path,
                                    hash = product.hash,
                                    parentId = product.parent
                                )
                            }
                        addAll(vehicles)
                    }
                    is Product -> {
                        if (it.type == "body") {
                            add(
                                ItemVehicle(
                                    path = it.path,
                                    hash = it.hash,
                                    parentId = it.parent
                                )
                            )
                        }
                    }
                }
            }
        }
}
