package ru.bravania.app.feature.feedback

import ru.bravania.app.feature.FeatureNavigator

/**
 * Moves between the feedback screens: the inbox, a new message, a ticket's chat, a reply, the
 * attachments and the log settings.
 */
interface FeedbackFeatureNavigator : FeatureNavigator {
    fun navigateToCompose()
    fun navigateToChat(ticketKey: String, ticketSummary: String)
    fun navigateToReply(key: String)
    fun navigateToAttach(urls: List<String>)
    fun navigateToLogSettings()
}
