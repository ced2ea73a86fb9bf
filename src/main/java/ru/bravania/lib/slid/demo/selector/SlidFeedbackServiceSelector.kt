/*
 * Routes feedback issue calls (searching, reading, creating, commenting, attaching and downloading
 * attachments) to the demo or the real SlidFeedbackService, using DemoProvider's current flag.
 * Arguments and returned streams pass through untouched.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.feedback.IssueResponse
import ru.bravania.lib.slid.model.feedback.IssuesResponse

class SlidFeedbackServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidFeedbackService,
        private val demo: SlidFeedbackService
) : SlidFeedbackService {

    override fun searchIssues(component: String): Single<IssuesResponse> {
        return if (provider.isDemoEnabled()) demo.searchIssues(component)
        else origin.searchIssues(component)
    }

    override fun getIssue(id: String): Single<IssueResponse> {
        return if (provider.isDemoEnabled()) demo.getIssue(id)
        else origin.getIssue(id)
    }

    override fun createIssue(summary: String, description: String, component: String): Single<IssueResponse> {
        return if (provider.isDemoEnabled()) demo.createIssue(summary, description, component)
        else origin.createIssue(summary, description, component)
    }

    override fun addComment(id: String, body: String): Single<None> {
        return if (provider.isDemoEnabled()) demo.addComment(id, body)
        else origin.addComment(id, body)
    }

    override fun addAttachment(id: String, files: List<MultipartBody.Part>): Single<None> {
        return if (provider.isDemoEnabled()) demo.addAttachment(id, files)
        else origin.addAttachment(id, files)
    }

    /**
     * The selector throws nothing itself; the annotation declares SlidDemoException for Java
     * callers, and any such exception comes from whichever delegate is picked. This is the only
     * method in the file that returns an Observable. Like the rest, its target is fixed when the
     * method is called.
     */
    @Throws(SlidDemoException::class)
    override fun getAttachment(url: String): Observable<Response<ResponseBody>> {
        return if (provider.isDemoEnabled()) demo.getAttachment(url)
        else origin.getAttachment(url)
    }

}
