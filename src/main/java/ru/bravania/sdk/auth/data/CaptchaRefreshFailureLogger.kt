/*
 * Writes an error-level log line with the throwable when a captcha refresh fails.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object CaptchaRefreshFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) =
        SLog.e("AuthRepository", "#refreshCaptcha; failed: %s", e)
}
