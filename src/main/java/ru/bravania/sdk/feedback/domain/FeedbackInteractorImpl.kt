/*
 * Delegates each ticket operation to FeedbackRepository and delivers results on the injected
 * scheduler. It also tracks the unread-message count in a BehaviorSubject. searchTickets pushes a
 * count after each successful fetch, and getUnreadMsgCount pushes one computed from local tickets.
 * observeUnreadMsgCount exposes that subject as a Flowable, so observers receive nothing until one
 * of those two methods has emitted.
 */
package ru.bravania.sdk.feedback.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.io.File

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.feedback.domain.model.Ticket

private const val DEFAULT_UNREAD_VALUE = 0

private const val TAG = "FeedbackInteractor"

internal class FeedbackInteractorImpl(
    private val feedbackRepository: FeedbackRepository,
    private val scheduler: Scheduler
) : FeedbackInteractor {
    /**
     * Created without an initial value. A new subscriber gets only the latest pushed count, or
     * waits for the first push.
     */
    private val unreadMsgSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    override fun searchTickets(): Single<List<Ticket>> {
        // doOnSuccess runs after observeOn, so the subject is updated on the scheduler. For
        // example, three tickets with two marked unread push 2.
        return feedbackRepository.searchTickets()
            .observeOn(scheduler)
            .doOnSuccess { tickets ->
                unreadMsgSubject.onNext(tickets.filter { it.unread }.size)
            }
    }

    override fun searchTicketsLocal(): Single<List<Ticket>> {
        return feedbackRepository.searchTicketsLocal()
            .observeOn(scheduler)
    }

    override fun getTicket(key: String): Single<Ticket> {
        return feedbackRepository.getTicket(key)
            .observeOn(scheduler)
    }

    override fun create(summary: String, comment: String, attachments: List<File>): Completable {
        return feedbackRepository.create(summary, comment, attachments)
            .observeOn(scheduler)
    }

    override fun reply(key: String, body: String, attachments: List<File>): Completable {

        return feedbackRepository.reply(key, body, attachments)
            .observeOn(scheduler)
    }

    override fun getUnreadMsgCount(): Single<Int> {
        // A failed local search is turned into 0, and that 0 is still pushed to the subject.
        // Observers therefore drop to 0 on failure rather than keeping the last count.
        return searchTicketsLocal()
            .map { it.filter { it.unread }.size }
            .onErrorReturnItem(DEFAULT_UNREAD_VALUE)
            .doOnSuccess { unreadMsgSubject.onNext(it) }
    }

    override fun observeUnreadMsgCount(): Flowable<Int> {
        // LATEST keeps only the newest count for a slow consumer and drops intermediate values.
        return unreadMsgSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe { SLog.d(TAG, "[observeUnreadMsgCount] no args") }
            .doOnNext { SLog.v(TAG, "[observeUnreadMsgCount] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[observeUnreadMsgCount] failed: %s", it) }
    }
}
