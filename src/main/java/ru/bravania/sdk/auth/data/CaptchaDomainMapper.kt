package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.model.captcha.Captcha

internal object CaptchaDomainMapper : (Captcha) -> ru.bravania.sdk.auth.domain.model.Captcha {
    /**
     * Both img and sid are required. If either is null, an IllegalStateException is thrown that
     * shows the whole captcha.
     */
    override fun invoke(it: Captcha) = when {
        it.img == null || it.sid == null ->
            error("[AuthRepository.refreshCaptcha] img & sid must not be null: $it")
        else -> ru.bravania.sdk.auth.domain.model.Captcha(uri = it.img!!, sid = it.sid!!)
    }
}
