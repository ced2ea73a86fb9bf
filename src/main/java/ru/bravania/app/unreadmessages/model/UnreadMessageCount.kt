package ru.bravania.app.unreadmessages.model

/** Unread feedback answers and unread news, as the settings list badges them. */
data class UnreadMessageCount(
    val feedback: Int,
    val news: Int
)
