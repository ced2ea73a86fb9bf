/*
 * Logs at debug level that a one-time password generation was requested; the Disposable argument
 * is ignored.
 */
package ru.bravania.sdk.auth.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object GenerateOtpRequestLogger : Function1<Disposable?, Unit> {

    override operator fun invoke(disposable: Disposable?) {
        SLog.d("AuthRepository", "#generateOtp; request")
    }
}
