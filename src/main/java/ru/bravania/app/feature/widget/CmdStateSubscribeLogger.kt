/*
 * Logs a verbose message when the command-state stream is subscribed, and ignores the subscription
 * itself.
 */
package ru.bravania.app.feature.widget

import org.reactivestreams.Subscription

import ru.bravania.lib.log.SLog

internal object CmdStateSubscribeLogger : (Subscription?) -> Unit {
    override fun invoke(subscription: Subscription?) {
        SLog.v(TAG, "[observeCmdState] subscribe")
    }
}
