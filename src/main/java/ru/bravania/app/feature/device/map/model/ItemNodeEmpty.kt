/*
 * Singleton placeholder point with zero coordinates and speed, empty id and text, and kilometre
 * units.
 */
package ru.bravania.app.feature.device.map.model

import java.util.Date
import ru.bravania.app.feature.device.common.UnitType

object ItemNodeEmpty : ItemNode() {
    override val lat: Double = 0.0
    override val lng: Double = 0.0
    override val speedIndex: Int = 0
    override val id: String = ""
    /**
     * Date() runs once, when the object is first initialized, so every use shares that same
     * timestamp.
     */
    override val date: Date = Date()
    override val speedUnit: UnitType = UnitType.KM
    override val speedText: String = ""

    override val speed: Int = 0
}
