/*
 * After the hijack update completes, logs the command key and, for a known device in HIJACK mode
 * meeting the feature checks, asks the view model to refresh commands for deviceId.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Mode

private class CommandsViewModelPostCmdRefresh(
    private val cmdKey: String,
    private val device: Device?,
    private val model: CommandsViewModel,
    private val deviceId: Long
) : () -> Unit {

    override fun invoke() {
        SLog.d("CommandsViewModel", "[postCmd] update hijack completed. cmd key = %s", cmdKey)
        // With a null device none of the checks can run, so only the log line happens.
        if (device == null) return
        val supportedFeatures = device.supportedFeatures
        if (device.mode == Mode.HIJACK && !supportedFeatures.hijackOffRestricted
            && supportedFeatures.superUser && supportedFeatures.config.xml) {
            model.refreshCommands(deviceId)
        }
    }
}
