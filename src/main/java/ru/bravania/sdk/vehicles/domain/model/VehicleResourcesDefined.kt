/*
 * Vehicle resources with a hash and files; icons default to IconResourcesDefault.
 */
package ru.bravania.sdk.vehicles.domain.model

data class VehicleResourcesDefined(
    val hash: String,
    val files: VehicleFiles,
    val icons: IconResources = IconResourcesDefault
) : VehicleResources()
