/*
 * Converts the network product list into the domain Vehicles tree. mapToDomain(ProductList) builds
 * the top level through getGroups. Each group collects its children through getItems, which calls
 * the private mapToDomain for each child. When a child has its own groupName, that mapToDomain
 * calls getItems again, so nested groups become nested Group objects. The deprecated Vehicles
 * overload only wraps its mapped vehicles in VehiclesDefined, or returns VehiclesEmpty when they
 * are null.
 */
package ru.bravania.sdk.vehicles.data.mapper

import ru.bravania.lib.slnet.model.products.Product
import ru.bravania.lib.slnet.model.products.ProductList
import ru.bravania.lib.slnet.model.vehicles.Attribute
import ru.bravania.sdk.vehicles.domain.model.Group
import ru.bravania.sdk.vehicles.domain.model.Item
import ru.bravania.sdk.vehicles.domain.model.Vehicles
import ru.bravania.sdk.vehicles.domain.model.VehiclesDefined
import ru.bravania.sdk.vehicles.domain.model.VehiclesEmpty
import ru.bravania.sdk.vehicles.domain.model.VehiclesItems

internal object SlnetVehiclesMapper {

    /** @deprecated use [ProductList] */
    @Deprecated(message = "Use ProductList")
    fun mapToDomain(vehicles: ru.bravania.lib.slnet.model.vehicles.Vehicles): Vehicles =
        vehicles.vehicles?.let { VehiclesDefined(mapToDomain(it)) } ?: VehiclesEmpty

    /**
     * Null items gives VehiclesEmpty. An empty items list still gives VehiclesItems, with no
     * groups.
     */
    fun mapToDomain(productList: ProductList): ru.bravania.sdk.vehicles.domain.model.Vehicles =
        productList
            .items
            ?.let { VehiclesItems(getGroups(productList = it)) }
            ?: VehiclesEmpty

    /**
     * Every product with a non-null groupName becomes a top-level Group here, even when it has a
     * parent. Nested groups therefore also appear inside their parent's items. Example:
     * A(groupName=cars) and B(groupName=suv, parent=cars) yield two top-level Groups, and B is
     * repeated under cars.
     */
    private fun getGroups(
        productList: List<Product>
    ): List<Group> = productList
        .filter { it.groupName != null }
        .map {
            val groupName = it.groupName ?: "root"
            Group(
                parent = it.parent,
                path = it.path ?: "[defaultIcon]",
                id = groupName,
                title = it.title ?: "",
                items = getItems(productList, groupName)
            )
        }

    /**
     * A product matches only when its parent string exactly equals groupName. Products with a null
     * parent never match.
     */
    private fun getItems(products: List<Product>, groupName: String): List<Item> = products
        .filter { it.parent == groupName }
        .map { mapToDomain(products, it) }

    /**
     * A product with a groupName becomes a subgroup, filled recursively through getItems. Any
     * other product becomes a leaf Product, where a null parent defaults to root and other null
     * fields become empty strings.
     */
    private fun mapToDomain(
        products: List<Product>,
        product: Product
    ): Item =
        product
            .groupName
            ?.let {
                Group(
                    parent = product.parent,
                    path = product.path ?: "[defaultIcon]",
                    id = it,
                    title = product.title ?: "",
                    items = getItems(products, it)
                )
            }
            ?: ru.bravania.sdk.vehicles.domain.model.Product(
                parent = product.parent ?: "root",
                path = product.path ?: "",
                type = product.type ?: "",
                hash = product.hash ?: ""
            )

    // region [~~Vehicles~~]
    private fun mapToDomain(attribute: Attribute): ru.bravania.sdk.vehicles.domain.model.Attribute =
        ru.bravania.sdk.vehicles.domain.model.Attribute(
            id = checkNotNull(attribute.id) { "id must not be null" },
            title = attribute.title ?: "",
            attributes = attribute.attributes?.map { mapToDomain(it) } ?: emptyList()
        )
    // endregion
}
