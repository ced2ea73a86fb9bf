/*
 * Forwards login calls to a delegate of the same SlidLoginService interface. Only
 * loginByCredentials alters its input, replacing the password with its SHA-1 digest. The OTP,
 * auth-code, logout and token-check calls go through as given, and no user-id or token guard is
 * applied to any of them.
 */
package ru.bravania.lib.slid.internal.impl

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slid.model.user.UserTokenResponse
import ru.bravania.lib.std.strings.getSha1

internal class SlidLoginServiceImpl(private val delegate: SlidLoginService) :ru.bravania.lib.slid.api.SlidLoginService {
    /**
     * The captcha sid and code are nullable and forwarded as they are, and the username stays
     * plain; only pass is hashed.
     */
    override fun loginByCredentials(username: String, pass: String, captchaSid: String?, captchaCode: String?): Single<UserResponse> = delegate.loginByCredentials(username, pass.getSha1(), captchaSid, captchaCode)
    @FormUrlEncoded
    @POST("apiV3/user/loginByOtp")
    override fun loginByOtp(@Field("otp") otp: String): Single<UserResponse> = delegate.loginByOtp(otp)
    @POST("apiV3/user/logout")
    override fun logout(): Single<None> = delegate.logout()
    @GET("apiV3/user/getOtp")
    override fun getOtp(): Single<OtpResponse> = delegate.getOtp()
    @FormUrlEncoded
    @POST("apiV3/user/sendAuthCode")
    override fun sendCode(@Field("contactId") contactId: Long): Single<None> = delegate.sendCode(contactId)
    @FormUrlEncoded
    @POST("apiV3/user/checkAuthCode")
    override fun confirmCode(@Field("contactId") contactId: Long, @Field("code") code: String): Single<UserResponse> = delegate.confirmCode(contactId, code)
    @POST("apiV3/user/checkToken")
    override fun checkUserToken(): Single<UserTokenResponse> = delegate.checkUserToken()

}
