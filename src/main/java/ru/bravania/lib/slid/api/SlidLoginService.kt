package ru.bravania.lib.slid.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slid.model.user.UserTokenResponse

/**
 * Signing the user in and out. A successful sign-in answers the user with its token, which
 * SlidClientAuthenticator stores.
 */
interface SlidLoginService : SlidService {

    @FormUrlEncoded
    @POST("apiV3/user/login")
    fun loginByCredentials(
            @Field("login") username: String,
            @Field("pass") pass: String,
            @Field("captchaSid") captchaSid: String?,
            @Field("captchaCode") captchaCode: String?): Single<UserResponse>

    @FormUrlEncoded
    @POST("apiV3/user/loginByOtp")
    fun loginByOtp(@Field("otp") otp: String): Single<UserResponse>

    @POST("apiV3/user/logout")
    fun logout(): Single<None>

    /**
     * A one-time password with which another app of the user signs in.
     */
    @GET("apiV3/user/getOtp")
    fun getOtp(): Single<OtpResponse>

    @FormUrlEncoded
    @POST("apiV3/user/sendAuthCode")
    fun sendCode(@Field("contactId") contactId: Long): Single<None>

    @FormUrlEncoded
    @POST("apiV3/user/checkAuthCode")
    fun confirmCode(@Field("contactId") contactId: Long, @Field("code") code: String): Single<UserResponse>

    @POST("apiV3/user/checkToken")
    fun checkUserToken(): Single<UserTokenResponse>
}
