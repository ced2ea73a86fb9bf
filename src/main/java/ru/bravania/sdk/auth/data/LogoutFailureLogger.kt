/*
 * Error-logs the throwable under the AuthRepository tag with a logout-failed message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object LogoutFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = SLog.e("AuthRepository", "#logout; failed: %s", e)
}
