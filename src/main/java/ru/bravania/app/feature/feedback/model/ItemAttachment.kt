package ru.bravania.app.feature.feedback.model

/** A file attached to a ticket: who attached it, its address and its thumbnail's. */
data class ItemAttachment(
    val author: ItemUser,
    val content: String,
    val thumbnail: String
)
