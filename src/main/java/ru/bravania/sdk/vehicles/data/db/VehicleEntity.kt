package ru.bravania.sdk.vehicles.data.db

/**
 * A row of tbl_vehicle: the vehicle chosen for a device.
 */
data class VehicleEntity(
    val deviceId: Long,
    val hash: String,
    val path: String
)
