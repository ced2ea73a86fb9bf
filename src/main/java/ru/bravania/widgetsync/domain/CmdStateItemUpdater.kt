/*
 * Turns a command lifecycle update into exactly one emission of the widget item, rewriting the
 * entry whose key matches the task's command. Ongoing becomes in progress, failed or canceled
 * becomes finished unsuccessfully, and completed becomes finished successfully.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.sdk.cmd.domain.engine.CmdStateCanceled
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle
import ru.bravania.sdk.cmd.domain.engine.CmdStateOngoing
import ru.bravania.sdk.widget.domain.model.CmdResultFinished
import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

internal class CmdStateItemUpdater(
    private val emitter: SingleEmitter<DeviceWidgetItem>,
    private val deviceWidgetItem: DeviceWidgetItem
) : (CmdStateLifecycle) -> Unit {
    // Emits the item with the matching command updated to the lifecycle's result,
    // or the unchanged item when no command matches.
    override fun invoke(lifecycle: CmdStateLifecycle) {
        // The task's command name is copied onto the matched entry in every handled branch.
        val name = lifecycle.task.cmd.name
        emitter.onSuccess(
            deviceWidgetItem.cmdList.firstOrNull {
                it.cmdKey == lifecycle.task.cmd.key
            }?.let { value ->
                val index = deviceWidgetItem.cmdList.indexOf(value)
                // Changes go into a new list, so the original item's command list is left as it
                // was.
                val list = deviceWidgetItem.cmdList.toMutableList()
                // Example: commands [A, B] with a completed task keyed like B give [A, B with
                // CmdResultFinished(true)]. Other lifecycle types leave entries unchanged but
                // still emit a copied item.
                when (lifecycle) {
                    is CmdStateOngoing -> list[index] = value.copy(cmdName = name, state = CmdResultInProgress)
                    is CmdStateFailed, is CmdStateCanceled -> list[index] = value.copy(cmdName = name, state = CmdResultFinished(false))
                    is CmdStateCompleted -> list[index] = value.copy(cmdName = name, state = CmdResultFinished(true))
                    else -> Unit
                }
                deviceWidgetItem.copy(cmdList = list)
            } ?: deviceWidgetItem
        )
    }
}
