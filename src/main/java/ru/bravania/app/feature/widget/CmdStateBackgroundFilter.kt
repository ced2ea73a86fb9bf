/*
 * A predicate over command-state snapshots that ignores the snapshot and passes only while the
 * supplied appInBackground function returns true.
 */
package ru.bravania.app.feature.widget

import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

internal class CmdStateBackgroundFilter(private val appInBackground: () -> Boolean) :
    (CmdStatesSnapshot) -> Boolean {
    override fun invoke(snapshot: CmdStatesSnapshot): Boolean = appInBackground()
}
