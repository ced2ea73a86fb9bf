/*
 * Declares the Retrofit GET call that asks the server for a fresh picture of a captcha, keyed by
 * the captcha id from an earlier answer.
 */
package ru.bravania.lib.slid.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.bravania.lib.slid.model.captcha.CaptchaRefreshResponse

interface SlidCaptchaService : SlidService {

    /**
     * A new picture for the captcha [captchaSid].
     */
    @GET("apiV3/captcha/refresh")
    fun refreshCaptcha(@Query("captchaSid") captchaSid: String): Single<CaptchaRefreshResponse>
}
