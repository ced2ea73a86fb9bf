/*
 * Retrofit declarations for adding, confirming, verifying and deleting a user's contact. Every
 * call is a form-encoded POST returning an RxJava Single, and all but addContact map the reply to
 * the None model.
 */
package ru.bravania.lib.slid.internal

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.bravania.lib.slid.api.SlidService
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.contact.ContactResponse
import ru.bravania.lib.slid.model.contact.ContactType

interface SlidContactService : SlidService {

    @FormUrlEncoded
    @POST("apiV3/contact/add")
    fun addContact(
            @Field("userId") userId: Long,
            @Field("type") type: ContactType,
            @Field("value") value: String): Single<ContactResponse>

    /**
     * The contact id goes out under the field name "id" here, not "contactId".
     */
    @FormUrlEncoded
    @POST("apiV3/contact/confirm")
    fun confirmContact(
            @Field("id") contactId: Long,
            @Field("code") code: String): Single<None>

    /**
     * Unlike confirmContact, this sends the id as "contactId" together with userId.
     */
    @FormUrlEncoded
    @POST("apiV3/contact/confirmDelete")
    fun confirmContactDelete(
            @Field("userId") userId: Long,
            @Field("contactId") contactId: Long,
            @Field("code") code: String): Single<None>

    /**
     * Takes the same two fields as sendDeleteCode but posts to a different path.
     */
    @FormUrlEncoded
    @POST("apiV3/contact/delete")
    fun deleteContact(
            @Field("userId") userId: Long,
            @Field("contactId") contactId: Long): Single<None>

    @FormUrlEncoded
    @POST("apiV3/contact/sendDeleteCode")
    fun sendDeleteCode(
            @Field("userId") userId: Long,
            @Field("contactId") contactId: Long): Single<None>

    /**
     * Here too the contact id is sent under the field name "id".
     */
    @FormUrlEncoded
    @POST("apiV3/contact/verify")
    fun verifyContact(
            @Field("userId") userId: Long,
            @Field("id") contactId: Long): Single<None>

}
