/*
 * Map node record with the same fields as ItemNodeParking, adding a duration and start/end period.
 */
package ru.bravania.app.feature.device.map.model

import java.util.Date

import ru.bravania.app.feature.device.common.UnitType

/**
 * A separate type from ItemNodeParking, so type checks such as ItemSection's filterIsInstance tell
 * the two apart.
 */
data class ItemNodeStop(
    override val id: String,
    override val lat: Double,
    override val lng: Double,
    override val date: Date,
    override val speed: Int,
    override val speedText: String,
    override val speedIndex: Int,
    override val speedUnit: UnitType,
    val duration: Int = 0,
    val startPeriod: Long = 0L,
    val endPeriod: Long = 0L,
) : ItemNode()
