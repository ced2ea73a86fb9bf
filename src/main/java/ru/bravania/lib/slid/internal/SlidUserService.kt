/*
 * Retrofit declarations for a user's profile, password, name, avatar, account removal and auth
 * contact settings. Most calls post to apiV3/user/update and differ only in encoding: form fields,
 * a field map, a serialized body or multipart parts. Each of them returns a UserResponse in an
 * RxJava Single.
 */
package ru.bravania.lib.slid.internal

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.bravania.lib.slid.api.SlidService
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.RemoveAccountResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

interface SlidUserService : SlidService {

    /**
     * TODO: replace with changePassword().
     */
    @Deprecated(message ="Use changePassword instead of", replaceWith = ReplaceWith("changePassword(userToken, currentPassword, newPassword)"))
    @Throws(SlidDemoException::class)
    @FormUrlEncoded
    @POST("apiV3/user/update")
    fun changePass(
            @Field("userId") userId: Long,
            @Field("pass") newPass: String
    ): Single<UserResponse>

    /**
     * Unlike changePass, this sends the user token and current password as form fields in place of
     * a userId.
     */
    @FormUrlEncoded
    @POST("apiV3/user/setPassword")
    fun changePassword(
            @Field("token") userToken: String,
            @Field("currentPassword") currentPassword: String,
            @Field("newPassword") newPassword: String): Single<UserResponse>

    @GET("apiV3/user/profile")
    fun profile(@Query("userId") userId: Long): Single<UserResponse>

    /**
     * Sends no parameters, so the user has to be identified by headers, such as the User-Token
     * that SlidClientHeader adds when non-blank.
     */
    @DELETE("apiV3/user")
    fun removeAccount(): Single<RemoveAccountResponse>

    /**
     * Field names mix styles, auth_contact_id in snake case and authDisableCode in camel case, so
     * keep them exactly as written.
     */
    @FormUrlEncoded
    @POST("apiV3/user/update")
    fun sendAuthContactId(
            @Field("userId") userId: Long,
            @Field("auth_contact_id") authContactId: String,
            @Field("authDisableCode") authDisableCode: String): Single<UserResponse>

    @FormUrlEncoded
    @POST("apiV3/user/sendAuthDisableCode")
    fun sendAuthDisableCode(@Field("userId") userId: Long): Single<None>

    /**
     * The User object is serialized by the Retrofit converter, not form-encoded like the overload
     * below.
     */
    @Throws(SlidDemoException::class)
    @POST("apiV3/user/update")
    fun update(@Body user: User): Single<UserResponse>

    @Throws(SlidDemoException::class)
    @FormUrlEncoded
    @POST("apiV3/user/update")
    fun update(@FieldMap userFields: Map<String, Any>): Single<UserResponse>

    /**
     * All four name fields are always sent, so callers pass every value even when only one
     * changes.
     */
    @FormUrlEncoded
    @POST("apiV3/user/update")
    fun updateName(
            @Field("userId") userId: Long,
            @Field("first_name") firstName: String,
            @Field("middle_name") middleName: String,
            @Field("last_name") lastName: String,
            @Field("company_name") company: String): Single<UserResponse>

    /**
     * userId goes out as its own multipart part beside the file part.
     */
    @Multipart
    @POST("apiV3/user/update")
    fun uploadAvatar(
            @Part("userId") userId: RequestBody,
            @Part fileBody: MultipartBody.Part): Single<UserResponse>

}
