/*
 * Tests whether a command states snapshot is empty by delegating to the snapshot's own isEmpty.
 */
package ru.bravania.app

import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

internal object CmdStatesEmptyPredicate : (CmdStatesSnapshot) -> Boolean {
    override fun invoke(snapshot: CmdStatesSnapshot): Boolean = snapshot.isEmpty()
}
