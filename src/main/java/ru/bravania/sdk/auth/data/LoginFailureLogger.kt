/*
 * Error-logs the throwable under the AuthRepository tag with a login-failed message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object LoginFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = SLog.e("AuthRepository", "#login; failed: %s", e)
}
