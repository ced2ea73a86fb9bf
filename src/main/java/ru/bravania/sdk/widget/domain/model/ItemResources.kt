package ru.bravania.sdk.widget.domain.model

/**
 * The images a widget draws its vehicle and icons with.
 */
data class ItemResources(
    val vehicle: ItemVehicleResources,
    val icons: ItemIconResources
)

sealed class ItemVehicleResources

sealed class ItemIconResources

object ItemIconResourcesDefault : ItemIconResources()

data class ItemIconResourcesDefined(
    val indicator: String,
    val widget: String,
    val locationGps: String,
    val locationLbs: String,
    val mapButton: String
) : ItemIconResources()
