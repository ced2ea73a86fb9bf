package ru.bravania.app.cmd

import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.device.domain.model.Device

/**
 * A snapshot of command states with the devices it names, by device id.
 */
data class SnapshotToDevices(
    val snapshot: CmdStatesSnapshot,
    val devices: Map<Long, Device>
)
