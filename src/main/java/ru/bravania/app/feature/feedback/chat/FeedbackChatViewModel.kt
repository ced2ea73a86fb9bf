/*
 * Loads one ticket by key from the feedback interactor, maps its comments and attachments into
 * display items and publishes them, with a progress flag, through read-only LiveData. Mapping runs
 * before the switch to the UI scheduler, so the LiveData lists are only assigned on that
 * scheduler. Until a load succeeds, both lists stay empty, and attachmentsClick then passes an
 * empty list. Reply and attachment clicks hand the ticket key or the attachment contents to the
 * navigator.
 */
package ru.bravania.app.feature.feedback.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.text.SimpleDateFormat
import java.util.Locale

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feature.feedback.model.ItemAttachment
import ru.bravania.app.feature.feedback.model.ItemComment
import ru.bravania.app.feature.feedback.model.ItemUser
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.feedback.domain.model.Attachment
import ru.bravania.sdk.feedback.domain.model.Comment
import ru.bravania.sdk.feedback.domain.model.Ticket
import ru.bravania.sdk.feedback.domain.model.User

private const val ID_LOAD_COMMENTS = 1
private const val TAG = "FeedbackChatViewModel"

class FeedbackChatViewModel(
        private val key: String,
        private val feedbackInteractor: FeedbackInteractor,
        private val navigator: FeedbackFeatureNavigator,
        private val uiScheduler: Scheduler) : BaseViewModel() {

    /**
     * The pattern has two spaces between date and time, for example 05.03.2021  14:07, and is
     * shared by every comment mapping.
     */
    private val fullFormatDate = SimpleDateFormat("dd.MM.yyyy  HH:mm", Locale.getDefault())

    /**
     * Initial values let observers see false and empty lists before any load has run.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val commentsInternal = MutableLiveData<List<ItemComment>>().apply { value = emptyList() }
    private val attachmentsInternal = MutableLiveData<List<ItemAttachment>>().apply { value = emptyList() }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val comments: LiveData<List<ItemComment>> = commentsInternal
    val attachments: LiveData<List<ItemAttachment>> = attachmentsInternal

    fun loadComments() {
        val disposable = feedbackInteractor
                .getTicket(key)
                .doOnSubscribe { SLog.v(TAG, "[loadComments] no args") }
                .map(this::mapToView)
                .observeOn(this.uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                        {
                            (comments, attachments) ->
                            SLog.v(TAG, "[loadComments] succeed; comments: %s, attachments: %s", comments, attachments)
                            this.commentsInternal.value = comments
                            this.attachmentsInternal.value = attachments
                        },
                        {
                            // Failures are only logged, so the lists keep whatever values they
                            // held before this load.
                            SLog.e(TAG, "[loadComments] failed: %s", it)
                        }
                )

        // Hands the subscription to the base class under ID_LOAD_COMMENTS.
        this.add(ID_LOAD_COMMENTS, disposable)
    }

    private fun mapToView(ticket: Ticket): Pair<List<ItemComment>, List<ItemAttachment>> =
            Pair(
                    first = mapCommentsToItems(ticket.comments.sortedByDescending { it.updated }),
                    second = mapAttachmentsToItems(ticket.attachments)
            )

    private fun mapCommentsToItems(comments: List<Comment>): List<ItemComment> =
            comments.map {
                ItemComment(
                        author = this.mapToUser(it.author),
                        body = it.body,
                        created = fullFormatDate.format(it.created) ?: "",
                        updated = fullFormatDate.format(it.updated) ?: ""
                )
            }

    private fun mapAttachmentsToItems(attachments: List<Attachment>): List<ItemAttachment> =
            attachments.map {
                ItemAttachment(
                        author = this.mapToUser(it.author),
                        content = it.content,
                        thumbnail = it.thumbnail
                )
            }

    private fun mapToUser(user: User?) =
            when (user) {
                is User.Self -> ItemUser.Self(user.name, user.displayName)
                is User.Support -> ItemUser.Support(user.name, user.displayName)
                is User.None -> ItemUser.None
                // A missing author is shown the same way as an explicit User.None.
                null -> ItemUser.None
            }

    fun clickReply() {
        navigator.navigateToReply(key)
    }

    fun attachmentsClick() {
        // The value is not null in the shown code, because it starts as an empty list and is only
        // assigned mapped lists.
        val urls = this.attachmentsInternal.value?.map { it.content }!!
        navigator.navigateToAttach(urls)
    }

}
