/*
 * Logs the error id and language of a remote error request at verbose level each time it is
 * invoked; the disposable it receives is ignored.
 */
package ru.bravania.sdk.history.data

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

private class RemoteErrorStartLogger(
    private val errorId: Int,
    private val lang: String
) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        SLog.v("HistoryRepository", "[getErrorRemote] errorId: %s, lang: %s", errorId, lang)
    }
}
