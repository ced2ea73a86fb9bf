/*
 * Logs each command-state snapshot it receives at verbose level, and accepts null snapshots too.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

internal object CmdStateLogger : (CmdStatesSnapshot?) -> Unit {
    override fun invoke(snapshot: CmdStatesSnapshot?) {
        SLog.v(TAG, "[observeCmdState] state: %s", snapshot)
    }
}
