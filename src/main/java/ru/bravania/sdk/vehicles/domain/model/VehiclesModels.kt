package ru.bravania.sdk.vehicles.domain.model

/**
 * The vehicle catalog of the products library.
 */
sealed class Vehicles

object VehiclesEmpty : Vehicles()

/**
 * The catalog of the retired vehicles library, a tree of attributes.
 */
data class VehiclesDefined(val attribute: Attribute) : Vehicles()

data class VehiclesItems(val items: List<Item>) : Vehicles()

data class Attribute(
    val id: String,
    val title: String,
    val attributes: List<Attribute>
)

/**
 * A node of the products library: a group of further items, or a product.
 */
sealed class Item

data class Group(
    val parent: String?,
    val path: String,
    val id: String,
    val title: String,
    val items: List<Item>
) : Item()

data class Product(
    val parent: String,
    val path: String,
    val type: String,
    val hash: String
) : Item()

/**
 * An entry of the catalog screen: a group or a vehicle.
 */
sealed class VehicleCatalogItem(open val path: String)

/**
 * parent holds the group's own id and group the id of the group it belongs to.
 */
data class ItemGroup(
    override val path: String,
    val parent: String,
    val title: String,
    val group: String?,
    val subgroups: List<ItemSubgroup>
) : VehicleCatalogItem(path) {

    val id: String get() = parent

    val parentId: String? get() = group
}

/**
 * parent holds the subgroup's own id.
 */
data class ItemSubgroup(
    val path: String,
    val parent: String,
    val title: String
) {
    val id: String get() = parent
}

fun VehicleCatalogItem.previewUrl(): String = previewUrl(path)

fun ItemSubgroup.previewUrl(): String = previewUrl(path)

fun ItemVehicle.characteristicUrl(): String = "https://media.example/$path//low/characteristic.png"

private fun previewUrl(path: String) = "https://media.example/$path//low/preview.png"

/**
 * The vehicle chosen for a device.
 */
sealed class Vehicle

object VehicleEmpty : Vehicle()

sealed class Icon

object IconEmpty : Icon()

/**
 * The vehicle of a device as stored for it: its library path and hash.
 */
sealed class VehicleConfig

object VehicleConfigEmpty : VehicleConfig()

data class VehicleConfigDefined(val path: String, val hash: String) : VehicleConfig()

sealed class VehicleResources

/**
 * No vehicle images: the app's own are shown.
 */
object VehicleResourcesDefault : VehicleResources()

sealed class IconResources

object IconResourcesDefault : IconResources()

data class IconResourcesDefined(val files: IconsFiles) : IconResources()

/**
 * The result of an icons download: the archive's path, or nothing when the server has no icons.
 */
sealed class DownloadedIcons

object DownloadedIconsEmpty : DownloadedIcons()

data class DownloadedIconsImpl(val path: String) : DownloadedIcons()
