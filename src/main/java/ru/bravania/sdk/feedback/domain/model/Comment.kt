package ru.bravania.sdk.feedback.domain.model

import java.util.Date

/**
 * Модель комментария тикета.
 *
 * @property [author] Автор
 * @property [body] Текст комментария.
 * @property [created] Дата создания комментария.
 * @property [updated] Дата обновления комментария.
 */
data class Comment(
        val author: User,
        val body: String,
        val created: Date,
        val updated: Date
)
