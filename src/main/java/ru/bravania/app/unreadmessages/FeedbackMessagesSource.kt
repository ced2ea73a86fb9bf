package ru.bravania.app.unreadmessages

/**
 * Where the unread feedback messages come from; given to each UnreadMessagesComponent.
 */
interface FeedbackMessagesSource
