/*
 * Logs the event id and language of a remote description request at verbose level whenever
 * invoked; the disposable argument itself is never used.
 */
package ru.bravania.sdk.history.data

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

private class RemoteDescriptionStartLogger(
    private val eventId: Int,
    private val lang: String
) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        SLog.v("HistoryRepository", "[getDescriptionRemote] eventId: %s, lang: %s", eventId, lang)
    }
}
