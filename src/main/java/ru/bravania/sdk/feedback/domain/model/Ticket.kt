/*
 * Groups a ticket's reporter, dates, attachments and comments with its unread and notified flags.
 */
package ru.bravania.sdk.feedback.domain.model

import java.util.Date

/**
 * Data-class equality compares every field, so tickets that differ only in their unread flag are
 * not equal.
 */
data class Ticket(
        val key: String,
        val summary: String,
        val description: String,
        val reporter: User,
        val created: Date,
        val updated: Date,
        val attachments: List<Attachment>,
        val comments: List<Comment>,
        val id: String,
        val self: String,
        val unread: Boolean,
        val notified: Boolean
)
