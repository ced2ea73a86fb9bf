package ru.bravania.app.feature.device.control.item

/**
 * The icons a vehicle brings: none (the theme's icons are used) or files on disk.
 */
sealed class ItemIconsResources

object ItemIconsResourcesDefault : ItemIconsResources()

data class ItemIconsResourcesDefined(
    val indicator: String,
    val locationGps: String,
    val locationLbs: String,
    val mapButton: String
) : ItemIconsResources()
