/*
 * Gson model of a device's common readings; every field is nullable, so keys missing from the JSON
 * stay null.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class Common(
    @SerializedName("gps_lvl") val gpsLvl: Int? = null,
    @SerializedName("gsm_lvl") val gsmLvl: Int? = null,
    @SerializedName("ctemp") val ctemp: Int? = null,
    @SerializedName("etemp") val etemp: Int? = null,
    @SerializedName("heater_air_temp") val heaterAirTemp: Int? = null,
    @SerializedName("heater_liquid_temp") val heaterLiquidTemp: Int? = null,
    @SerializedName("mayak_temp") val mayakTemp: Int? = null,
    @SerializedName("battery") val battery: String? = null,
    @SerializedName("battery_type") val batteryType: String? = null,
    @SerializedName("ts") val ts: Long?,
    @SerializedName("motohours_reset_ts") val motorHoursResetTs: Long?,
)
