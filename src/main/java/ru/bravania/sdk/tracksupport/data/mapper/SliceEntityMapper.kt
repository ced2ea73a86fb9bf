package ru.bravania.sdk.tracksupport.data.mapper

import ru.bravania.lib.slnet.model.tracksupport.SliceSupport
import ru.bravania.sdk.tracksupport.data.db.SliceEntity

/**
 * Stored slices come back without nodes; nodes are stored and read separately.
 */
object SliceEntityMapper {

    fun mapToEntity(slices: Collection<SliceSupport>): List<SliceEntity> =
        slices.map { SliceEntity(it.id, it.deviceId ?: 0L, it.version) }

    fun mapToDomain(entities: List<SliceEntity>): List<SliceSupport> =
        entities.map { entity -> SliceSupport(entity.id, emptyList(), entity.version).also { it.deviceId = entity.deviceId } }
}
