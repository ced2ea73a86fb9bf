/*
 * Maps a command-state snapshot to the CompletableSource returned by AppWidgetKit.onCmdState, so
 * each snapshot becomes widget work to run.
 */
package ru.bravania.app.feature.widget

import io.reactivex.CompletableSource

import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot

internal object CmdStateMapper : (CmdStatesSnapshot) -> CompletableSource {
    override fun invoke(snapshot: CmdStatesSnapshot): CompletableSource = AppWidgetKit.onCmdState(snapshot)
}
