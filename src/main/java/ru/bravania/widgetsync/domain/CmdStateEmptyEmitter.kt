/*
 * Completes a single with the unchanged widget item when a command-state snapshot holds no states.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

private class CmdStateEmptyEmitter(
    private val emitter: SingleEmitter<DeviceWidgetItem>,
    private val deviceWidgetItem: DeviceWidgetItem
) : (CmdStatesSnapshot) -> Unit {
    override fun invoke(snapshot: CmdStatesSnapshot) {
        // A non-empty snapshot emits nothing here, so the emitter is left pending.
        if (snapshot.states().isEmpty()) {
            emitter.onSuccess(deviceWidgetItem)
        }
    }
}
