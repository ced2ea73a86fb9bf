package ru.bravania.sdk.device.data.mapper

import ru.bravania.sdk.device.data.db.DeviceEntity
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Shared

internal val Shared.asBoolean: Boolean
    get() = when(this) {
        Shared.TRUE -> true
        Shared.FALSE -> false
        // Throws IllegalStateException, so callers must resolve UNDEFINED to TRUE or FALSE before
        // saving.
        Shared.UNDEFINED -> error("[DeviceEntityMapper.asBoolean] UNDEFINED is not supported at database")
    }

/**
 * Maps stored rows to devices and back. The row's name and shared flag are kept in their own
 * columns, so they win over the copy in the stored device.
 */
internal object DeviceEntityMapper {

    fun mapToDomain(entity: DeviceEntity): Device =
        entity.device.copy(name = entity.name, shared = if (entity.shared) Shared.TRUE else Shared.FALSE)

    fun mapToDomain(entities: List<DeviceEntity>): List<Device> = entities.map { mapToDomain(it) }

    /**
     * New rows take the positions from [firstPosition] on, in the order of [devices].
     */
    fun mapToEntity(firstPosition: Int, devices: List<Device>): List<DeviceEntity> =
        devices.mapIndexed { index, device ->
            DeviceEntity(
                id = device.id,
                name = device.name,
                shared = device.shared.asBoolean,
                position = firstPosition + index,
                selected = null,
                address = null,
                device = device,
            )
        }
}
