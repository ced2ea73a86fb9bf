package ru.bravania.sdk.news.domain.model

/**
 * Full text of one news item.
 */
data class NewsContent(
    val id: Int,
    val content: String,
)
