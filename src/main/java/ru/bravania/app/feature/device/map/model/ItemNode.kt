/*
 * Sealed base for one map point, with coordinates, speed plus its index, display text and unit, an
 * id and a timestamp.
 */
package ru.bravania.app.feature.device.map.model

import java.util.Date
import ru.bravania.app.feature.device.common.UnitType

sealed class ItemNode {
    abstract val lat: Double
    abstract val lng: Double

    abstract val speed: Int
    abstract val speedIndex: Int

    abstract val id: String

    abstract val date: Date

    abstract val speedText: String
    abstract val speedUnit: UnitType
}
