/*
 * Maps a vehicle's resources to the icon set of the device control items. When the vehicle defines
 * its own icons, its indicator, GPS location, LBS location and map button files are carried over
 * one to one. Every other case gives the default icon set.
 */
package ru.bravania.app.feature.device.utils

import ru.bravania.app.feature.device.control.item.ItemIconsResources
import ru.bravania.app.feature.device.control.item.ItemIconsResourcesDefault
import ru.bravania.app.feature.device.control.item.ItemIconsResourcesDefined
import ru.bravania.sdk.vehicles.domain.model.IconResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.IconResourcesDefined
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefined

/**
 * The icon files a vehicle brings, or the default (theme) icons when it brings none.
 */
fun VehicleResources.mapToIconResources(): ItemIconsResources = when (this) {
    is VehicleResourcesDefined -> when (val icons = icons) {
        is IconResourcesDefined -> ItemIconsResourcesDefined(
            indicator = icons.files.indicator,
            locationGps = icons.files.locationGps,
            locationLbs = icons.files.locationLbs,
            mapButton = icons.files.mapButton
        )
        // A vehicle that has resources but no icons of its own still gets the default set.
        IconResourcesDefault -> ItemIconsResourcesDefault
    }
    VehicleResourcesDefault -> ItemIconsResourcesDefault
}
