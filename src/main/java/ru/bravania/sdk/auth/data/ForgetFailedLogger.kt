/*
 * Logs a failed forget request at error level with the possibly null throwable.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object ForgetFailedLogger : Function1<Throwable?, Unit> {

    override operator fun invoke(e: Throwable?) {
        SLog.e("AuthRepository", "#forget; failed: %s", e)
    }
}
