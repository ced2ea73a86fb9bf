/*
 * Logs at verbose level when command state observation is subscribed; the subscription itself goes
 * unused.
 */
package ru.bravania.app

import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog

internal object CmdSubscribeLogger : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        SLog.v("BravaNia", "[observeCmdState] subscribe")
    }
}
