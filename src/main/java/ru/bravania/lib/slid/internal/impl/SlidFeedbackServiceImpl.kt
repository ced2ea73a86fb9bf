/*
 * Passes feedback-tracker calls to a delegate of the same SlidFeedbackService interface. Before
 * that, it encodes emojis in the free-text fields: the issue summary, the description and the
 * comment body. Issue ids, component names, search terms, attachment parts and urls are forwarded
 * unchanged, and the returned Single or Observable comes straight from the delegate.
 */
package ru.bravania.lib.slid.internal.impl

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.feedback.IssueResponse
import ru.bravania.lib.slid.model.feedback.IssuesResponse
import ru.bravania.lib.std.strings.encodeEmojis

/**
 * Кодирует emoji в текстовых полях перед запросом.
 */
internal class SlidFeedbackServiceImpl(private val delegate: SlidFeedbackService) :ru.bravania.lib.slid.api.SlidFeedbackService {

    /**
     * component is sent as given, unlike summary and description, which are both emoji-encoded.
     */
    override fun createIssue(summary: String, description: String, component: String): Single<IssueResponse> = delegate.createIssue(summary.encodeEmojis(), description.encodeEmojis(), component)
    override fun searchIssues(component: String): Single<IssuesResponse> = delegate.searchIssues(component)
    override fun getIssue(id: String): Single<IssueResponse> = delegate.getIssue(id)
    /**
     * Only the comment body is encoded, and id selects the issue it is attached to.
     */
    override fun addComment(id: String, body: String): Single<None> = delegate.addComment(id, body.encodeEmojis())
    @Multipart
    @POST("apiV3/jira/issue/{id}/attachments")
    override fun addAttachment(@Path("id") id: String, @Part files: List<MultipartBody.Part>): Single<None> = delegate.addAttachment(id, files)
    @GET("apiV3/jira/issue/attachment")
    @Streaming
    @Throws(SlidDemoException::class)
    override fun getAttachment(@Query("url") url: String): Observable<Response<ResponseBody>> = delegate.getAttachment(url)
}
