/*
 * Turns the tickets from the feedback interactor into UI items and exposes them to the inbox
 * screen as LiveData, along with a progress flag and one-off error results. searchTickets drives
 * the data path: it subscribes to the interactor, maps each Ticket with its attachments, comments
 * and users into Item models on uiScheduler, then publishes the list or an ErrorResult. The click
 * handlers keep no state and only forward to the navigator.
 */
package ru.bravania.app.feature.feedback.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.text.SimpleDateFormat
import java.util.Locale

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feature.feedback.model.ItemAttachment
import ru.bravania.app.feature.feedback.model.ItemComment
import ru.bravania.app.feature.feedback.model.ItemTicket
import ru.bravania.app.feature.feedback.model.ItemUser
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.feedback.domain.exception.DemoFeedbackException
import ru.bravania.sdk.feedback.domain.model.User
import ru.bravania.sdk.feedback.domain.model.Ticket

private const val TAG = "FeedbackInboxViewModel"

private const val ID_SEARCH_TICKETS = 1

class FeedbackInboxViewModel(
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * The pattern gives a two-digit day and month and a four-digit year, separated by dots; the
     * locale is read once, when the view model is built.
     */
    private val fullFormatDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Seeded so observers see false and an empty list before the first search finishes.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val ticketsInternal = MutableLiveData<List<ItemTicket>>().apply { value = emptyList() }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val tickets: LiveData<List<ItemTicket>> = ticketsInternal
    val command = SingleLiveEvent<ErrorResult>()

    /**
     * Each call starts a new search, registered through add under ID_SEARCH_TICKETS. observeOn
     * moves the mapping and the success, error and finally callbacks onto uiScheduler, since
     * LiveData value setters need the main thread. doFinally clears inProgress after both success
     * and error.
     */
    fun searchTickets() {
        add(ID_SEARCH_TICKETS, feedbackInteractor.searchTickets()
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.v(TAG, "[searchTickets] no args") }
            .doOnSubscribe { inProgressInternal.value = true }
            .map { tickets -> mapTicketsToItems(tickets) }
            .doOnSuccess { tickets -> SLog.v(TAG, "[searchTickets] succeed: %s", tickets) }
            .doFinally { inProgressInternal.value = false }
            .subscribe(
                { tickets -> ticketsInternal.value = tickets },
                { error ->
                    SLog.e(TAG, "[searchTickets] failed: %s", error)
                    // DemoFeedbackException becomes DemoException and every other error becomes
                    // Failed; the result is sent through command rather than kept as state.
                    val errorResult = when (error) {
                        is DemoFeedbackException -> ErrorResult.DemoException
                        else -> ErrorResult.Failed
                    }
                    command.value = errorResult
                }
            )
        )
    }

    /**
     * Builds one ItemTicket per Ticket, in the same order; dates are formatted with
     * fullFormatDate, and every reporter and author goes through mapToUser.
     */
    private fun mapTicketsToItems(tickets: List<Ticket>) = tickets.map { ticket ->
        ItemTicket(
            key = ticket.key,
            summary = ticket.summary,
            description = ticket.description,
            reporter = mapToUser(ticket.reporter),
            created = ticket.created.let { fullFormatDate.format(it) } ?: "",
            updated = ticket.updated.let { fullFormatDate.format(it) } ?: "",
            attachments = ticket.attachments.map { attachment ->
                ItemAttachment(
                    author = mapToUser(attachment.author),
                    content = attachment.content,
                    thumbnail = attachment.thumbnail
                )
            },
            comments = ticket.comments.map { comment ->
                ItemComment(
                    author = mapToUser(comment.author),
                    body = comment.body,
                    created = comment.created.let { fullFormatDate.format(it) } ?: "",
                    updated = comment.updated.let { fullFormatDate.format(it) } ?: ""
                )
            },
            id = ticket.id,
            self = ticket.self,
            unread = ticket.unread
        )
    }

    /**
     * A null user maps to ItemUser.None, the same as User.None, so every item carries a user
     * value.
     */
    private fun mapToUser(user: User?) = when (user) {
        is User.Self -> ItemUser.Self(
            name = user.name,
            displayName = user.displayName
        )
        is User.Support -> ItemUser.Support(
            name = user.name,
            displayName = user.displayName
        )
        is User.None -> ItemUser.None
        null -> ItemUser.None
    }

    /**
     * Only the ticket's key and summary are passed on to the chat screen.
     */
    fun onTicketClick(itemTicket: ItemTicket) {
        navigator.navigateToChat(
            ticketKey = itemTicket.key,
            ticketSummary = itemTicket.summary
        )
    }

    fun onLogSettingsClick() {
        navigator.navigateToLogSettings()
    }

    fun onComposeClick() {
        navigator.navigateToCompose()
    }
}
