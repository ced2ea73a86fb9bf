package ru.bravania.app.feedback

/**
 * Why FeedbackMessageWorker stops its periodic check.
 */
internal enum class Reason {
    /** Every ticket was last updated longer ago than the reply time. */
    REPLY_TIME_PASSED,

    /** No ticket ends with a message of the user's own. */
    NO_SELF_SENT_MESSAGES,
}
