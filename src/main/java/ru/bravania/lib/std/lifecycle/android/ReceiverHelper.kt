package ru.bravania.lib.std.lifecycle.android

import android.content.BroadcastReceiver
import android.content.Context

/**
 * Keeps a receiver's broadcast alive between [goAsync] and [finish], and reports both to the
 * [LifecycleApplication] as the receiver's start and stop.
 */
internal class ReceiverHelper(context: Context, private val receiver: BroadcastReceiver) {

    private val application = context.applicationContext as? LifecycleApplication

    private var pendingResult: BroadcastReceiver.PendingResult? = null

    fun goAsync() {
        if (pendingResult != null) return
        pendingResult = receiver.goAsync()
        application?.dispatchReceiverStarted(receiver)
    }

    fun finish() {
        val result = pendingResult ?: return
        pendingResult = null
        result.finish()
        application?.dispatchReceiverStopped(receiver)
    }
}
