/*
 * Vehicle with a path, hash and icon, deriving its zip, preview and characteristic URLs from path.
 */
package ru.bravania.sdk.vehicles.domain.model

data class VehicleItem(
    val path: String,
    val hash: String,
    val icon: Icon
) : ru.bravania.sdk.vehicles.domain.model.Vehicle() {

    /**
     * Computed once, on first read, from path.
     */
    val zipUrl: String by lazy { "https://media.example/$path/vehicle.zip" }

    val previewUrl: String by lazy { "https://media.example/${path}//low/preview.png" }
    val characteristicUrl: String by lazy { "https://media.example/${path}//low/characteristic.png" }
}
