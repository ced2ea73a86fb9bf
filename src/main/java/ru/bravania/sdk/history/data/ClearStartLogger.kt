/*
 * Logs at verbose level that a delete-all has begun; the disposable it is given is accepted but
 * never read.
 */
package ru.bravania.sdk.history.data

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal object ClearStartLogger : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        SLog.v("HistoryRepository", "[deleteAll] no args")
    }
}
