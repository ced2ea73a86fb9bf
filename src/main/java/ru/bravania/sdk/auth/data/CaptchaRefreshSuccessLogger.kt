/*
 * Debug-logs the whole captcha refresh response, formatted through %s, under a refreshCaptcha
 * success message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.captcha.CaptchaRefreshResponse

internal object CaptchaRefreshSuccessLogger : (CaptchaRefreshResponse) -> Unit {
    override fun invoke(response: CaptchaRefreshResponse) =
        SLog.d("AuthRepository", "#refreshCaptcha; succeed: %s", response)
}
