/*
 * Feedback operations offered to callers: searching tickets, with a local-only variant, loading
 * one ticket by key, creating or replying with file attachments, and reading or observing the
 * unread-message count.
 */
package ru.bravania.sdk.feedback.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import ru.bravania.sdk.feedback.domain.model.Ticket

interface FeedbackInteractor {

    fun searchTickets(): Single<List<Ticket>>

    fun searchTicketsLocal(): Single<List<Ticket>>

    fun getTicket(key: String): Single<Ticket>

    fun create(
        summary: String,
        comment: String,
        attachments: List<File>
    ): Completable

    fun reply(
        key: String,
        body: String,
        attachments: List<File>
    ): Completable

    fun getUnreadMsgCount(): Single<Int>

    fun observeUnreadMsgCount(): Flowable<Int>
}
