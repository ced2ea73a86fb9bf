/*
 * Groups a ticket's text, reporter, string timestamps, attachments and comments with id, self and
 * an unread flag.
 */
package ru.bravania.app.feature.feedback.model

data class ItemTicket(
    val key: String,
    val summary: String,
    val description: String,
    val reporter: ItemUser,
    val created: String,
    val updated: String,
    val attachments: List<ItemAttachment>,
    val comments: List<ItemComment>,

    val id: String,
    val self: String,
    val unread: Boolean
)
