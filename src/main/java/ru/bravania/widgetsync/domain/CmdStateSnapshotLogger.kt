/*
 * Writes each observed command-state snapshot, in its string form, to the verbose log under the
 * WidgetSyncEngineImpl tag.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

private object CmdStateSnapshotLogger : (CmdStatesSnapshot) -> Unit {
    override fun invoke(snapshot: CmdStatesSnapshot) {
        SLog.v("WidgetSyncEngineImpl", "[observeCmdState] state: %s", snapshot)
    }
}
