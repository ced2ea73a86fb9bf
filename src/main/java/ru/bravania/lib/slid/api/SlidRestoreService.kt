package ru.bravania.lib.slid.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.UserResponse

/**
 * Restoring a forgotten password: a code goes to the contact, then the code sets a new password.
 */
interface SlidRestoreService : SlidService {

    @FormUrlEncoded
    @POST("apiV3/user/forget")
    fun forget(
            @Field("contact") contact: String,
            @Field("captchaSid") captchaSid: String?,
            @Field("captchaCode") captchaCode: String?): Single<None>

    @FormUrlEncoded
    @POST("apiV3/user/restore")
    fun restore(
            @Field("code") code: String,
            @Field("pass") pass: String,
            @Field("captchaSid") captchaSid: String?,
            @Field("captchaCode") captchaCode: String?): Single<UserResponse>
}
