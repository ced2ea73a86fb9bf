package ru.bravania.app.unreadmessages

/**
 * Where the unread feedback messages come from; given to each UnreadMessagesComponent.
 */
interface FeedbackMessagesSource {
    /** The unread count follows the feedback inbox as it changes. */
    object OBSERVE : FeedbackMessagesSource
}
