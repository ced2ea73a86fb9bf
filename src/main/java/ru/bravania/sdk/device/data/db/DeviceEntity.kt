/*
 * A stored device row: its own name, shared flag and list position, plus the full Device.
 */
package ru.bravania.sdk.device.data.db

import ru.bravania.sdk.device.domain.model.Device

internal data class DeviceEntity(
    val id: Long,
    val name: String,
    val shared: Boolean,
    val position: Int,
    val selected: Boolean?,
    val address: String?,
    val device: Device,
)
