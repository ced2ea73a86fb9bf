/*
 * Map node record that adds a duration and a start/end period pair to the position, time and speed
 * fields it overrides.
 */
package ru.bravania.app.feature.device.map.model

import java.util.Date

import ru.bravania.app.feature.device.common.UnitType

/**
 * Duration and both period bounds default to zero when not passed.
 */
data class ItemNodeParking(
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
