/*
 * Tells whether a lifecycle state belongs to a widget item: true when any of the item's commands
 * shares the state's command key, false for an empty command list.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

private class CmdStateItemMatcher(
    private val deviceWidgetItem: DeviceWidgetItem
) : (CmdStateLifecycle) -> Boolean {
    override fun invoke(cmdState: CmdStateLifecycle): Boolean =
        deviceWidgetItem.cmdList.any { it.cmdKey == cmdState.task.cmd.key }
}
