/*
 * Looks up the command state for one widget item in a snapshot, keyed by that item's id.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.cmd.domain.engine.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

private class CmdStateFinder(
    private val deviceWidgetItem: DeviceWidgetItem
) : (CmdStatesSnapshot) -> CmdState? {

    override fun invoke(snapshot: CmdStatesSnapshot): CmdState? =
        snapshot[deviceWidgetItem.id]
}
