/*
 * Declares the Retrofit calls for feedback issues. One call creates an issue under a component and
 * another lists a component's issues. The rest read an issue by id, add comments, attach files and
 * download an attachment. Every call but the download answers through a Single.
 */
package ru.bravania.lib.slid.api

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.feedback.IssueResponse
import ru.bravania.lib.slid.model.feedback.IssuesResponse

/**
 * Feedback issues of the user, filed under a component.
 */
interface SlidFeedbackService : SlidService {

    /**
     * Form-encoded, so the three strings travel as URL-encoded body fields, not as JSON.
     */
    @FormUrlEncoded
    @POST("apiV3/jira/issue")
    fun createIssue(
            @Field("summary") summary: String,
            @Field("description") description: String,
            @Field("component") component: String): Single<IssueResponse>

    @GET("apiV3/jira/issues")
    fun searchIssues(@Query("component") component: String): Single<IssuesResponse>

    @GET("apiV3/jira/issue/{id}")
    fun getIssue(@Path("id") id: String): Single<IssueResponse>

    @FormUrlEncoded
    @POST("apiV3/jira/issue/{id}/comment")
    fun addComment(@Path("id") id: String, @Field("body") body: String): Single<None>

    /**
     * Each element of the list becomes its own part, so several files go up in one request.
     */
    @Multipart
    @POST("apiV3/jira/issue/{id}/attachments")
    fun addAttachment(@Path("id") id: String, @Part files: List<MultipartBody.Part>): Single<None>

    @GET("apiV3/jira/issue/attachment")
    @Streaming
    fun getAttachment(@Query("url") url: String): Observable<Response<ResponseBody>>
}
