@file:JvmName("MobileViewResponseKt")

package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

private const val MOBILE_VIEW = "mobile_view"
private const val SETTINGS = "settings"
private const val SPEED_ABOVE_AVG = "avg_speed"
private const val OVERSPEED = "max_speed"
private const val UNITS = "units"
private const val SCREEN_VIEW = "view"
private const val ITEMS = "items"
private const val HASH = "hash"
private const val CONTEXT = "context"
private const val PATH = "path"
private const val DISTANCE = "distance"

/**
 * Speed limits, in the units of the mobile view.
 */
data class SpeedSettings(
    @SerializedName(OVERSPEED) val overSpeed: Int? = null,
    @SerializedName(SPEED_ABOVE_AVG) val speedAboveAvg: Int? = null
)

/**
 * What the app shows for the device, such as the vehicle picture.
 */
data class ScreenElements(
    @SerializedName(ITEMS) val items: List<ScreenElement>? = null
)

data class ScreenElement(
    @SerializedName(PATH) val path: String? = null,
    @SerializedName(HASH) val md5: String? = null,
    @SerializedName(CONTEXT) val type: String? = null
)
