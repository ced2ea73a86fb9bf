/*
 * Converts nodes both ways between the network model and database rows.
 */
package ru.bravania.sdk.tracksupport.data.mapper

import ru.bravania.lib.slnet.model.tracksupport.NodeSupport
import ru.bravania.sdk.tracksupport.data.db.NodeEntity

/**
 * A node with no id is stored with id 0, so SQLite gives it one.
 */
object NodeEntityMapper {

    /**
     * Each null field becomes 0 or 0.0, except date, which stays nullable. A node read back after
     * storing therefore has 0, not null, wherever a field was missing.
     */
    fun mapToEntity(nodes: Collection<NodeSupport>): List<NodeEntity> = nodes.map {
        NodeEntity(
            id = it.id ?: 0L,
            deviceId = it.deviceId ?: 0L,
            sliceId = it.sliceId ?: 0L,
            lat = it.lat ?: 0.0,
            lon = it.lng ?: 0.0,
            date = it.date,
            speed = it.speed ?: 0,
            speedIndex = it.speedIndex ?: 0
        )
    }

    fun mapToDomain(entities: List<NodeEntity>): List<NodeSupport> = entities.map { entity ->
        NodeSupport(entity.lat, entity.lon, entity.date, entity.speed, entity.speedIndex).also {
            // Set after construction, because the NodeSupport constructor used here takes only the
            // position, date and speed values.
            it.id = entity.id
            it.deviceId = entity.deviceId
            it.sliceId = entity.sliceId
        }
    }
}
