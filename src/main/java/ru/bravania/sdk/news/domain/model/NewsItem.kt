/*
 * Immutable news entry with its header, source, reference, date and read flag.
 */
package ru.bravania.sdk.news.domain.model

import java.util.Date

data class NewsItem(
    val id: Int,
    val header: String,
    val resource: String,
    val ref: String,
    val date: Date,
    val isRead: Boolean,
)
