package ru.bravania.sdk.tracksupport.data.db

import java.util.Date

/**
 * A row of tbl_node. An id of 0 lets SQLite assign one.
 */
data class NodeEntity(
    val id: Long,
    val deviceId: Long,
    val sliceId: Long,
    val lat: Double,
    val lon: Double,
    val date: Date?,
    val speed: Int,
    val speedIndex: Int
)
