/*
 * Implements SlidFeedbackService by rejecting every issue, comment and attachment call with
 * SlidDemoException, whose message names the interface and method. The throw happens when the
 * method is called, not on subscription.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.feedback.IssueResponse
import ru.bravania.lib.slid.model.feedback.IssuesResponse

class SlidFeedbackServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidFeedbackService {
    override fun searchIssues(component: String): Single<IssuesResponse> =
        throw SlidDemoException("SlidFeedbackService.searchIssues not supported")

    override fun getIssue(id: String): Single<IssueResponse> =
        throw SlidDemoException("SlidFeedbackService.getIssue not supported")

    override fun createIssue(summary: String, description: String, component: String): Single<IssueResponse> =
        throw SlidDemoException("SlidFeedbackService.createIssue not supported")

    override fun addComment(id: String, body: String): Single<None> =
        throw SlidDemoException("SlidFeedbackService.addComment not supported")

    override fun addAttachment(id: String, files: List<MultipartBody.Part>): Single<None> =
        throw SlidDemoException("SlidFeedbackService.addAttachment not supported")

    @Throws(SlidDemoException::class)
    override fun getAttachment(url: String): Observable<Response<ResponseBody>> =
        throw SlidDemoException("SlidFeedbackService.getAttachment not supported")
}
