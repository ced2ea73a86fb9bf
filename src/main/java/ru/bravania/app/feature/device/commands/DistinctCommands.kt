package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.Status

/**
 * What the commands list depends on: it is reloaded only when one of these changes.
 */
data class DistinctCommands(
    val deviceId: Long,
    val status: Status,
    val mode: Mode?
)
