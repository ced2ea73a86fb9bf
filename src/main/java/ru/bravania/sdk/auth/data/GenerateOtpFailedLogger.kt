/*
 * Logs a failed one-time password generation at error level with the possibly null throwable.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object GenerateOtpFailedLogger : Function1<Throwable?, Unit> {

    override operator fun invoke(e: Throwable?) {
        SLog.e("AuthRepository", "#generateOtp; failed: %s", e)
    }
}
