/*
 * Logs each command states snapshot received while observing command state, at verbose level.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

internal object CmdStatesLogger : (CmdStatesSnapshot) -> Unit {
    override fun invoke(snapshot: CmdStatesSnapshot) {
        SLog.v("BravaNia", "[observeCmdState] state: %s", snapshot)
    }
}
