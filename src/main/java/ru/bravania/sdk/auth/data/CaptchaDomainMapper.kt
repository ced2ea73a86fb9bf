/*
 * Converts a network captcha into the domain captcha, copying its image as the uri and keeping its
 * sid.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.captcha.Captcha

internal object CaptchaDomainMapper : (Captcha) -> ru.bravania.sdk.auth.domain.model.Captcha {
    override fun invoke(captcha: Captcha) = when {
        // A missing image or sid throws IllegalStateException through error().
        captcha.img == null || captcha.sid == null ->
            error("[AuthRepository.refreshCaptcha] img & sid must not be null: $captcha")
        else -> ru.bravania.sdk.auth.domain.model.Captcha(uri = captcha.img!!, sid = captcha.sid!!)
    }
}
