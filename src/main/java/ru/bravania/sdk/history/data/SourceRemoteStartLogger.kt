/*
 * Verbose-logs the source id and language of a remote source request each time it receives a
 * Disposable.
 */
package ru.bravania.sdk.history.data

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal class SourceRemoteStartLogger(
    private val sourceId: Int,
    private val lang: String
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) =
        SLog.v("HistoryRepository", "[getSourceRemote] sourceId: %s, lang: %s", sourceId, lang)
}
