/*
 * Logs a failed code confirmation at error level with the possibly null throwable, without a
 * contact id.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object ConfirmCodeFailedLogger : Function1<Throwable?, Unit> {

    override operator fun invoke(e: Throwable?) {
        SLog.e("AuthRepository", "#confirmCode; failed: %s", e)
    }
}
