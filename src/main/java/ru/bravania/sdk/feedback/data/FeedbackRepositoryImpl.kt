/*
 * Loads and changes feedback tickets through the SLID feedback API and keeps copies in
 * CacheStorage. Reads try the remote call first and fall back to the cached copy when it fails.
 * Remote list responses are mapped to domain tickets before they are cached, so each mapping can
 * still compare against the previous cached list. Read status is kept per ticket under its own
 * cache key: listing recomputes it and opening a ticket clears it. Creating a ticket and replying
 * both chain a comment and an optional attachment upload after the main call.
 */
package ru.bravania.sdk.feedback.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.feedback.Attachment
import ru.bravania.lib.slid.model.feedback.Comment
import ru.bravania.lib.slid.model.feedback.Issue
import ru.bravania.lib.slid.model.feedback.IssueResponse
import ru.bravania.lib.slid.model.feedback.Issues
import ru.bravania.lib.slid.model.feedback.IssuesResponse
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.feedback.Jira
import ru.bravania.sdk.feedback.domain.EmptyIssueException
import ru.bravania.sdk.feedback.domain.EmptyIssueKeyException
import ru.bravania.sdk.feedback.domain.EmptyTicketIdException
import ru.bravania.sdk.feedback.domain.EmptyTicketKeyException
import ru.bravania.sdk.feedback.domain.EmptyTicketSelfException
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider
import ru.bravania.sdk.feedback.domain.FeedbackRepository
import ru.bravania.sdk.feedback.domain.exception.DemoFeedbackException
import ru.bravania.sdk.feedback.domain.model.Ticket
import ru.bravania.sdk.feedback.domain.model.TicketReadStatus
import ru.bravania.sdk.feedback.domain.model.User

/**
 * `scheduler` is the only scheduler used, for both `subscribeOn` and `observeOn`.
 */
internal class FeedbackRepositoryImpl(
        val slidClient: SlidClient,
        private val slidEndpoint: String,
        private val descriptionProvider: FeedbackDescriptionProvider,
        private val cacheStorage: CacheStorage,
        private val timeProvider: TimeProvider,
        private val scheduler: Scheduler
) : FeedbackRepository {

    override fun searchTickets(): Single<List<Ticket>> {
        // Any remote error, including a mapping exception, switches to the cache. Only a failure
        // of the cached path reaches the error logging and `mapToDomainError`. `subscribeOn` here
        // covers both paths.
        return searchTicketsRemote()
            .onErrorResumeNext(Function { searchTicketsLocal() })
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[searchTickets] no args") }
            .doOnSuccess { SLog.v(TAG, "[searchTickets] emitted: %s", it) }
            .doOnError { SLog.e(TAG, "[searchTickets] failed: %s", it) }
            .onErrorResumeNext(Function { error -> Single.error(error.mapToDomainError()) })
    }

    override fun searchTicketsLocal(): Single<List<Ticket>> {
        // A missing cache yields an empty list rather than an error. Mapping the cached response
        // also rewrites every ticket's read status.
        return Single.fromCallable { cacheStorage.getIssues() ?: IssuesResponse(Issues(emptyList())) }
            .map { it.mapToDomain() }
            .doOnSubscribe { SLog.v(TAG, "[searchTicketsLocal] component: %s", "Android") }
            .doOnSuccess { SLog.v(TAG, "[searchTicketsLocal] succeed[%s]", it.size) }
            .doOnError { SLog.e(TAG, "[searchTicketsLocal] failed: %s", it) }
    }

    private fun searchTicketsRemote(): Single<List<Ticket>> {
        return slidClient.feedback.searchIssues("Android")
            .map { response ->
                val tickets = response.mapToDomain()
                // The cache is written only after mapping succeeds. `Issue.mapToDomain` compares
                // comment counts with the cached copy, so writing first would compare the response
                // with itself.
                cacheStorage.putIssues(response)
                tickets
            }
            .doOnSubscribe { SLog.v(TAG, "[searchTicketsRemote] component: %s", "Android") }
            .doOnSuccess { SLog.v(TAG, "[searchTicketsRemote] succeed[%s]", it.size) }
            .doOnError { SLog.e(TAG, "[searchTicketsRemote] failed: %s", it) }
    }

    private fun IssuesResponse.mapToDomain(): List<Ticket> {
        // For each issue, read status is computed and stored before the ticket is built, because
        // `Issue.mapToDomain` reads it back. A null issue list gives an empty list. A null key
        // anywhere fails the whole list.
        return issues?.issues?.map { issue ->
                val key = issue.key ?: throw EmptyTicketKeyException()
                val now = timeProvider.getNow()
                // With no stored status the timestamp becomes now, and the stored timestamp is
                // kept unchanged on each recompute. For example, stored 1000 and issue updated
                // 1500 with the last comment from support gives unread true, still stored with
                // timestamp 1000.
                val cachedUpdatedAt = cacheStorage.getIssueReadStatus(key)?.timestamp ?: now
                val ticketUpdatedAt = issue.updated?.time ?: now
                // A missing update time also falls back to `now`, so `>=` holds against a new
                // status, and the ticket counts as unread unless the last comment is the user's
                // own.
                val cachedUnread = ticketUpdatedAt >= cachedUpdatedAt && !issue.comments.isLastCommentSentBySelf()
                val readStatus = TicketReadStatus(cachedUnread, cachedUpdatedAt)
                cacheStorage.putIssueReadStatus(key, readStatus)
                issue.mapToDomain()
            }
            ?: emptyList()
    }

    /**
     * A missing key, id or self throws, which fails the surrounding `Single`. Missing text becomes
     * "", and missing dates become the current time.
     */
    private fun Issue.mapToDomain(): Ticket {
        val tKey = key ?: throw EmptyTicketKeyException()
        val tSummary = summary ?: ""
        val tDescription = description ?: ""
        val tReporter = reporter.mapToDomain()
        val tCreatedAt = created ?: Date()
        val tUpdatedAt = updated ?: Date()
        // Log attachments are hidden from the ticket
        val tAttachments = attachments
            ?.filter { it.content?.contains("log")?.not() ?: true }
            ?.map { it.mapToDomain() }
            ?: emptyList()
        val tComments = comments?.map { it.mapToDomain() } ?: emptyList()
        // Defaults to read when no status is cached, for example on the cache fallback of
        // `getTicket`.
        val tUnread = cacheStorage.getIssueReadStatus(tKey)?.unread ?: false
        val tId = id ?: throw EmptyTicketIdException()
        val tSelf = self ?: throw EmptyTicketSelfException()
        // Whether the cached copy of this issue has the same number of comments
        val tEmpty = cacheStorage.getIssues()?.issues?.issues?.find { it.key == tKey }?.comments?.size == comments?.size
        return Ticket(tKey, tSummary, tDescription, tReporter, tCreatedAt, tUpdatedAt, tAttachments, tComments, tId, tSelf, tUnread, tEmpty)
    }

    private fun Comment.mapToDomain(): ru.bravania.sdk.feedback.domain.model.Comment {
        return ru.bravania.sdk.feedback.domain.model.Comment(
                author = author.mapToDomain(),
                body = body ?: "",
                created = created ?: Date(),
                updated = updated ?: Date()
        )
    }

    /**
     * A display name equal to `Jira.Info.USERNAME` marks the user's own account, and any other
     * name is support. A null user or display name gives `User.None`.
     */
    private fun ru.bravania.lib.slid.model.feedback.User?.mapToDomain(): User {
        return this?.displayName?.let { displayName ->
            when (displayName == Jira.Info.USERNAME) {
                true -> User.Self(name = this.name ?: "", displayName = displayName)
                false -> User.Support(name = this.name ?: "", displayName = displayName)
            }
        } ?: User.None
    }

    /**
     * The content value is appended as the `url` query parameter to `slidEndpoint` plus
     * "apiV3/jira/issue/attachment". The endpoint string is concatenated directly, so it must end
     * with its own separator.
     */
    private fun Attachment.mapToDomain(): ru.bravania.sdk.feedback.domain.model.Attachment {
        return ru.bravania.sdk.feedback.domain.model.Attachment(
                author = author.mapToDomain(),
                content = content?.let { "${slidEndpoint}apiV3/jira/issue/attachment?url=$it" } ?: "",
                thumbnail = thumbnail ?: "",
                mimeType = mimeType ?: "",
                size = size ?: 0
        )
    }

    /**
     * False for a null or empty list, or when the last author has no display name.
     */
    private fun List<Comment>?.isLastCommentSentBySelf(): Boolean {
        return this?.lastOrNull()?.author?.displayName == Jira.Info.USERNAME
    }

    private fun Throwable.mapToDomainError(): Throwable {
        // Only `SlidDemoException` is converted, carrying its description. Every other error
        // passes through unchanged, and the original error is logged.
        val result = if (this is SlidDemoException) DemoFeedbackException(description) else this
        SLog.e(TAG, "#mapToDomainError; error=%s", this)
        return result
    }

    /**
     * A successful load from either source marks the ticket read with the current time. This reset
     * is what clears the unread flag set during listing. Errors are not mapped to domain errors
     * here.
     */
    override fun getTicket(key: String): Single<Ticket> {
        return getTicketRemote(key)
            .onErrorResumeNext(Function { getTicketLocal(key) })
            .doOnSubscribe { SLog.v(TAG, "[getTicket] key: %s", key) }
            .doOnSuccess { SLog.v(TAG, "[getTicket] emitted: %s", it) }
            .doOnSuccess { cacheStorage.putIssueReadStatus(key, TicketReadStatus(false, timeProvider.getNow())) }
            .doOnError { SLog.e(TAG, "[getTicket] failed: %s", it) }
    }

    private fun getTicketLocal(key: String): Single<Ticket> {
        // A missing cache entry becomes an empty response, so the map step throws
        // `EmptyIssueException`.
        return Single.fromCallable { cacheStorage.getIssue(key) ?: IssueResponse(null) }
            .doOnSubscribe { SLog.v(TAG, "[getTicketLocal] key: %s", key) }
            .doOnSuccess { SLog.v(TAG, "[getTicketLocal] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getTicketLocal] failed: %s", it) }
            .map { it.issue?.mapToDomain() ?: throw EmptyIssueException() }
    }

    /**
     * The raw response is cached before mapping, so a response missing its issue is still stored,
     * and later local reads fail on it the same way.
     */
    private fun getTicketRemote(key: String): Single<Ticket> {
        return slidClient.feedback.getIssue(key)
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[getTicketRemote] key: %s", key) }
            .doOnSuccess { SLog.v(TAG, "[getTicketRemote] response: %s", it) }
            .doOnError { SLog.e(TAG, "[getTicketRemote] response: %s", it) }
            .doOnSuccess { cacheStorage.putIssue(key, it) }
            .map { it.issue?.mapToDomain() ?: throw EmptyIssueException() }
    }

    /**
     * Steps run strictly in order: fetch description, create issue, add the comment, then upload
     * attachments. A failure at any step fails the `Completable`, and earlier steps are not
     * undone.
     */
    override fun create(summary: String, comment: String, attachments: List<File>): Completable {
        return descriptionProvider.getDescription()
            .subscribeOn(scheduler)
            .flatMap { description -> slidClient.feedback.createIssue(summary, description, "Android") }
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[create] summary: %s, description: %s, component: %s", summary, comment, "Android") }
            .doOnSuccess { SLog.v(TAG, "[create] response: %s", it) }
            .doOnError { SLog.e(TAG, "[create] response: %s", it) }
            .flatMap {
                // Throwing here aborts before the comment call, leaving the created issue without
                // its comment.
                val key = it.issue?.key ?: throw EmptyIssueKeyException()
                slidClient.feedback.addComment(key, comment)
                    .flatMap {
                        when {
                            // `Single.just(None)` keeps the chain a `Single` when there is nothing
                            // to upload, so no attachment request is sent.
                            attachments.isEmpty() -> Single.just(None)
                            else -> slidClient.feedback.addAttachment(key, mapToMultiParts(attachments))
                        }
                    }
            }
            .ignoreElement()
    }

    /**
     * Parts are named by position with the file's own name. For example, [a.txt, b.txt] gives
     * "file0"/a.txt and "file1"/b.txt.
     */
    fun mapToMultiParts(attachments: List<File>): List<MultipartBody.Part> = attachments.mapIndexed { index, file ->
        val mediaType = "multipart/form-data".toMediaType()
        val body = file.asRequestBody(mediaType)
        MultipartBody.Part.createFormData("file$index", file.name, body)
    }

    /**
     * Same comment-then-attachments chain as the tail of `create`, without creating an issue
     * first.
     */
    override fun reply(key: String, body: String, attachments: List<File>): Completable {
        return slidClient.feedback.addComment(key, body)
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[reply] id: %s, body: %s", key, body) }
            .doOnSuccess { SLog.v(TAG, "[reply] response: %s", it) }
            .doOnError { SLog.e(TAG, "[reply] response: %s", it) }
            .flatMap {
                when {
                    attachments.isEmpty() -> Single.just(None)
                    else -> slidClient.feedback.addAttachment(key, mapToMultiParts(attachments))
                }
            }
            .ignoreElement()
    }

    /**
     * Cache keys built from the constants: the list under "issues", one issue under "issue_KEY",
     * and its read status under "issue_KEY_unread".
     */
    private fun CacheStorage.putIssues(issues: IssuesResponse) {
        putTyped(ISSUES, issues)
    }

    private fun CacheStorage.getIssues(): IssuesResponse? {
        return getTyped(ISSUES, IssuesResponse::class.java)
    }

    private fun CacheStorage.putIssue(key: String, issue: IssueResponse) {
        putTyped(ISSUE + "_" + key, issue)
    }

    private fun CacheStorage.getIssue(key: String): IssueResponse? {
        return getTyped(ISSUE + "_" + key, IssueResponse::class.java)
    }

    private fun CacheStorage.putIssueReadStatus(key: String, ticketReadStatus: TicketReadStatus) {
        putTyped("${ISSUE}_${key}_unread", ticketReadStatus)
    }

    private fun CacheStorage.getIssueReadStatus(key: String): TicketReadStatus? {
        return getTyped("${ISSUE}_${key}_unread", TicketReadStatus::class.java)
    }

    companion object {
        private const val TAG = "FeedbackRepository"
        private const val ISSUES = "issues"
        private const val ISSUE = "issue"
    }
}
