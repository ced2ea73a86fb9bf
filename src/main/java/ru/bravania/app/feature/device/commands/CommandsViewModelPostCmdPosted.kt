/*
 * Completion callback that logs at debug level the device id and command key of a posted command.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog

private class CommandsViewModelPostCmdPosted(
    private val deviceId: Long,
    private val cmdKey: String
) : () -> Unit {

    override fun invoke() {
        SLog.d("CommandsViewModel", "[postCmd] posted[%s]: %s", deviceId, cmdKey)
    }
}
