/*
 * Success callback for an order update: logs the returned message, then reloads commands, which
 * refreshCommands skips unless this device is still selected.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

internal class UpdateOrderCompleted(
    private val deviceId: Long,
    private val viewModel: CommandsViewModel
) : Function1<String, Unit> {
    override operator fun invoke(commandOrderMessage: String) {
        SLog.d("CommandsViewModel", "[updateOrder] completed[%s]: '%s'", deviceId, commandOrderMessage)
        viewModel.refreshCommands(deviceId)
    }
}
