package ru.bravania.app.feedback

/**
 * Schedules the periodic check for new feedback messages (FeedbackMessageWorker).
 */
interface FeedbackManager {

    fun enqueuePeriodicWork()

    fun cancelPeriodicWork()
}
