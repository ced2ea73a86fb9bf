/*
 * Logs subscription to the no-argument sendCode, which takes its contact id from the stored
 * session.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object SendCodeStartLogger : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        SLog.d("AuthRepository", "#sendCode; no args")
    }
}
