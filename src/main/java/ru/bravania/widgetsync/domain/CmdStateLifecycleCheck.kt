/*
 * Reports whether a command state is a lifecycle state, exactly the case where CmdStateLifecycle
 * casts succeed.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.cmd.domain.engine.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdStateLifecycle

private object CmdStateLifecycleCheck : (CmdState) -> Boolean {
    override fun invoke(state: CmdState): Boolean =
        state is CmdStateLifecycle
}
