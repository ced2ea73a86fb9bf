package ru.bravania.sdk.feedback.domain.model

/**
 * Модель файлового вложения внутри тикета или комментария.
 *
 * @property [author] Автор
 * @property [content] Ссылка на содержимое вложения
 * @property [thumbnail] Ссылка на изображение для предпросмотра
 * @property [mimeType] mime-тип вложения.
 */
data class Attachment(
        val author: User,
        val content: String,
        val thumbnail: String,
        val mimeType: String,
        val size: Int
)
