/*
 * Holds fuel in litres and percent, mileage, distance to empty and a Long ts from JSON; every
 * field is nullable and has no default.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class Obd(
    @SerializedName("fuel_litres")
    val fuelLiters: Int?,
    @SerializedName("fuel_percent")
    val fuelPercent: Int?,
    @SerializedName("mileage")
    val mileage: Int?,
    @SerializedName("dist_to_empty")
    val distanceToEmpty: Int?,
    @SerializedName("ts")
    val ts: Long?
)
