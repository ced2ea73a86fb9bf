/*
 * Moves the user between the feedback screens by checking which destination the navigation
 * controller is showing and firing the matching generated Directions action. Each method runs its
 * block through withNavController, inherited from BaseFeatureNavigator, reads the current
 * destination id and navigates only when that id is a screen with an action to the target. Any
 * other destination, including none, goes to SLog.report. A built action is first checked with
 * exists(), and a false result is logged through SLog.e under TAG instead of navigating. Callers
 * must therefore call each method while its source screen is current: inbox for compose and chat,
 * chat for reply and attach, and inbox, compose or reply for log settings.
 */
package ru.bravania.app.feature.feedback.navigator

import android.content.Context

import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.compose.FeedbackComposeFragmentDirections
import ru.bravania.app.feature.feedback.chat.FeedbackChatFragmentDirections
import ru.bravania.app.feature.feedback.inbox.FeedbackInboxFragmentDirections
import ru.bravania.app.feature.feedback.reply.FeedbackReplyFragmentDirections
import ru.bravania.lib.log.SLog

/**
 * Passes context and viewId straight to BaseFeatureNavigator and keeps no state of its own, so
 * every call reads the current destination afresh.
 */
internal class FeedbackFeatureNavigatorImpl(
    context: Context,
    viewId: Int
) : BaseFeatureNavigator(context, viewId),
    FeedbackFeatureNavigator {

    /**
     * Works only from the inbox screen; calling it from any other screen reports and leaves the
     * back stack as it was.
     */
    override fun navigateToCompose() =
        withNavController { val navController = this
            // The id decides which Directions class to use, because each generated action belongs
            // to one source destination; a null destination makes the id null and falls to the
            // else branch.
            when (navController.currentDestination?.id) {
                R.id.feedbackInboxFragment -> {
                    FeedbackInboxFragmentDirections.actionFeedbackInboxFragmentToFeedbackComposeFragment()
                        .also {
                            // Navigation happens only when exists() is true for the built action;
                            // otherwise the current destination is logged and nothing else
                            // changes.
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToCompose] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                else -> SLog.report(
                    "[FeedbackFeatureNavigator.navigateToCompose] unexpected destination: ${navController.currentDestination}"
                )
            }
        }

    /**
     * Opens the chat from the inbox, passing key and summary to the generated action in that order
     * as its arguments.
     */
    override fun navigateToChat(key: String, summary: String) =
        withNavController { val navController = this
            when (navController.currentDestination?.id) {
                R.id.feedbackInboxFragment -> {
                    FeedbackInboxFragmentDirections.actionFeedbackInboxFragmentToFeedbackChatFragment(
                        key,
                        summary
                    )
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToChat] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                else -> SLog.report(
                    "[FeedbackFeatureNavigator.navigateToChat] unexpected destination: ${navController.currentDestination}"
                )
            }
        }

    /**
     * Opens the reply screen only from the chat, forwarding the same key the chat was opened with
     * by the caller.
     */
    override fun navigateToReply(key: String) =
        withNavController { val navController = this
            when (navController.currentDestination?.id) {
                R.id.feedbackChatFragment -> {
                    FeedbackChatFragmentDirections.actionFeedbackChatFragmentToFeedbackReplyFragment(
                        key
                    )
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToReply] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                else -> SLog.report(
                    "[FeedbackFeatureNavigator.navigateToReply] unexpected destination: ${navController.currentDestination}"
                )
            }
        }

    override fun navigateToAttach(urls: List<String>) =
        withNavController { val navController = this
            when (navController.currentDestination?.id) {
                R.id.feedbackChatFragment -> {
                    // The generated action takes an array, so the list is copied with
                    // toTypedArray; an empty list gives an empty array and still navigates.
                    FeedbackChatFragmentDirections.actionFeedbackChatFragmentToFeedbackAttachFragment(
                        urls.toTypedArray()
                    )
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToAttach] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                else -> SLog.report(
                    "[FeedbackFeatureNavigator.navigateToAttach] unexpected destination: ${navController.currentDestination}"
                )
            }
        }

    /**
     * The only method with several source screens; each branch builds the action from the
     * Directions class of the screen currently shown, so adding a new source means adding another
     * branch here.
     */
    override fun navigateToLogSettings() =
        withNavController { val navController = this
            when (navController.currentDestination?.id) {
                R.id.feedbackInboxFragment -> {
                    FeedbackInboxFragmentDirections.actionFeedbackInboxFragmentToFeedbackLogSettingsFragment()
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToLogSettings] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                // For example, with the compose screen current, the compose action is used, while
                // an inbox action would not apply from this destination.
                R.id.feedbackComposeFragment -> {
                    FeedbackComposeFragmentDirections.actionFeedbackComposeFragmentToFeedbackLogSettingsFragment()
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToLogSettings] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                // From the reply screen the reply fragment's own action is used; the chat and
                // attach screens have no branch and reach the else report.
                R.id.feedbackReplyFragment -> {
                    FeedbackReplyFragmentDirections.actionFeedbackReplyFragmentToFeedbackLogSettingsFragment()
                        .also {
                            if (it.exists()) {
                                navController.navigate(it)
                            } else {
                                SLog.e(
                                    TAG,
                                    "[navigateToLogSettings] unexpected current destination: %s",
                                    navController.currentDestination
                                )
                            }
                        }
                }
                else -> SLog.report(
                    "[FeedbackFeatureNavigator.navigateToLogSettings] unexpected destination: ${navController.currentDestination}"
                )
            }
        }

    /**
     * TAG labels only the SLog.e calls; the SLog.report messages carry the interface and method
     * name inside their text instead.
     */
    companion object {
        private const val TAG = "FeedbackFeatureNavigator"
    }
}
