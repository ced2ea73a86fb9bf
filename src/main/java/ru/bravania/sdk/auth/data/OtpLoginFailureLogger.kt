/*
 * Error-logs the throwable under the AuthRepository tag with an OTP-login-failed message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object OtpLoginFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = SLog.e("AuthRepository", "#loginWithOtp; failed: %s", e)
}
