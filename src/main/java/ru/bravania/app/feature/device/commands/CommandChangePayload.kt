package ru.bravania.app.feature.device.commands

/**
 * What changed in a command item, for a partial rebind.
 */
sealed class CommandChangePayload {
    object None : CommandChangePayload()
    object EditMode : CommandChangePayload()
    object ChangePosition : CommandChangePayload()
}
