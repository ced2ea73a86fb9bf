/*
 * Error-logs the throwable under the AuthRepository tag with a message saying email registration
 * failed.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object RegisterByEmailFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) =
        SLog.e("AuthRepository", "#registerByEmail; failed: %s", e)
}
