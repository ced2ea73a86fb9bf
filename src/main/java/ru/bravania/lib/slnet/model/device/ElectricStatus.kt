/*
 * Holds a device's battery level, battery wattage and charging flag as read from JSON; each field
 * is nullable and has no default.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class ElectricStatus(
        @SerializedName("battery_percents")
        val batteryPercent: Int?,
        @SerializedName("battery_wt")
        val batteryWt: Int?,
        @SerializedName("charging")
        val isBatteryCharging: Boolean?)
