/*
 * Pulls the captcha out of a refresh response and throws IllegalStateException with a
 * refreshCaptcha message when it is null.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.captcha.Captcha
import ru.bravania.lib.slid.model.captcha.CaptchaRefreshResponse

internal object CaptchaExtractor : (CaptchaRefreshResponse) -> Captcha {
    override fun invoke(response: CaptchaRefreshResponse) =
        checkNotNull(response.captcha) { "[AuthRepository.refreshCaptcha] captcha must not be null" }
}
