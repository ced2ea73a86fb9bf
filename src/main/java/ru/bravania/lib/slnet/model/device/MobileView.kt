/*
 * Groups speed settings, units and screen elements read from the JSON keys settings, units and
 * view; each defaults to null.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class MobileView(
        @SerializedName("settings")
        val speedSettings: SpeedSettings? = null,
        @SerializedName("units")
        val units: Units? = null,
        @SerializedName("view")
        val screenElements: ScreenElements? = null
)
