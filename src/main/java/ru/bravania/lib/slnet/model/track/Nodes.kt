package ru.bravania.lib.slnet.model.track

import java.util.Date

/**
 * A track point; speedIndex grades the speed for colouring the track.
 */
data class DataNode(
    val lat: Double?,
    val lng: Double?,
    val date: Date?,
    val speed: Int?,
    val speedIndex: Int?
) : Node()

/**
 * A point where the vehicle stood still for waitingTime seconds.
 */
data class StopNode(
    val lat: Double?,
    val lng: Double?,
    val date: Date?,
    val speed: Int?,
    val speedIndex: Int?,
    val type: Type?,
    val waitingTime: Int?
) : Node()
