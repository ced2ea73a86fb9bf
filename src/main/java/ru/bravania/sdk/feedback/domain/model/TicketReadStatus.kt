package ru.bravania.sdk.feedback.domain.model

/**
 * Информация о прочтенности тикета пользователем.
 *
 * @property [unread] Флаг того, есть ли непрочитанные сообщения/комментарии
 * @property [timestamp] Время, когда был прочитан тикет в последний раз.
 */
data class TicketReadStatus(
        val unread: Boolean,
        val timestamp: Long
)
