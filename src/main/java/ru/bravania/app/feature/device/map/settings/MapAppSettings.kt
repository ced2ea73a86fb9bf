/*
 * Groups a map type, a map layer and a phone-location flag into one immutable value with
 * field-based equality.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.model.ItemMapTypes

data class MapAppSettings (
        val mapTypes: ItemMapTypes,
        val mapLayer: ItemMapLayer,
        val phoneLocation: Boolean
)
