/*
 * Declares the two registration calls, made in order: registerByEmail answers with no payload,
 * then confirmRegister with the e-mailed code answers with the user.
 */
package ru.bravania.lib.slid.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.UserResponse

/**
 * Registration by e-mail: the code sent to the e-mail confirms it and signs the user in.
 */
interface SlidRegService : SlidService {

    @FormUrlEncoded
    @POST("apiV3/user/registerByEmail")
    fun registerByEmail(
            @Field("email") email: String,
            @Field("pass") pass: String,
            @Field("captchaSid") captchaSid: String?,
            @Field("captchaCode") captchaCode: String?): Single<None>

    @FormUrlEncoded
    @POST("apiV3/user/confirmRegister")
    fun confirmRegister(
            @Field("code") code: String,
            @Field("captchaSid") captchaSid: String?,
            @Field("captchaCode") captchaCode: String?): Single<UserResponse>
}
