package ru.bravania.lib.slid.model.captcha

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slid.model.SlidResponse

/**
 * A captcha picture and the id to send back with its answer.
 */
data class Captcha(
    @SerializedName("captchaImg") val img: String?,
    @SerializedName("captchaSid") val sid: String?
)

data class CaptchaRefreshResponse(
    @SerializedName("desc") val captcha: Captcha?
) : SlidResponse
