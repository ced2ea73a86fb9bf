package ru.bravania.sdk.tracksupport.data.db

/**
 * A row of tbl_slice. An id of 0 lets SQLite assign one.
 */
data class SliceEntity(
    val id: Long,
    val deviceId: Long,
    val version: Int
)
