package ru.bravania.sdk.feedback.domain.exception

/**
 * Feedback is not available to the demo account.
 */
class DemoFeedbackException(message: String?) : Exception(message)
