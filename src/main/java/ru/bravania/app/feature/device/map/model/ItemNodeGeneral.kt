/*
 * Concrete map point whose ItemNode fields all come from the caller, so data-class equality
 * compares every field, including the date.
 */
package ru.bravania.app.feature.device.map.model

import java.util.Date
import ru.bravania.app.feature.device.common.UnitType

data class ItemNodeGeneral(
    override val id: String,
    override val lat: Double,
    override val lng: Double,
    override val date: Date,
    override val speed: Int,
    override val speedText: String,
    override val speedIndex: Int,
    override val speedUnit: UnitType,
) : ItemNode()
