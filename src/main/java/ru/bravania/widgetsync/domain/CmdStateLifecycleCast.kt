/*
 * Casts a command state to its lifecycle form; any other state type throws ClassCastException.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.cmd.domain.engine.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle

private object CmdStateLifecycleCast : (CmdState) -> CmdStateLifecycle {
    override fun invoke(state: CmdState): CmdStateLifecycle =
        state as CmdStateLifecycle
}
