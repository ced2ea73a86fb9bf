package ru.bravania.lib.slnet.model.telemetry

import com.google.gson.annotations.SerializedName

/**
 * The telemetry items the user shows, in order, and those hidden.
 */
data class TelemetryOrder(
    @SerializedName("order") val order: List<String>?,
    @SerializedName("hidden") val hidden: List<String>?
)
