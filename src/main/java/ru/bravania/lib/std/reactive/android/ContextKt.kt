/*
 * Turns Android broadcasts into a Flowable of Intents. The receiver is registered when the
 * Flowable is subscribed, and it is unregistered when that subscription is cancelled.
 */
package ru.bravania.lib.std.reactive.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ru.bravania.lib.std.reactive.createFlowable

/**
 * bind broadcast receiver to flowable sequence
 */
fun Context.listenBroadcast(vararg actions: String) = listenBroadcast(
    IntentFilter().apply {
        // Each action string is added to one filter, so an intent with any of these actions
        // matches.
        actions.forEach {
            addAction(it)
        }
    }
)

/**
 * bind broadcast receiver to flowable sequence
 */
fun Context.listenBroadcast(filter: IntentFilter) = createFlowable<Intent> { emitter ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // forward only intents matching the filter
            if (filter.hasAction(intent.action)) {
                emitter.onNext(intent)
            }
        }
    }
    this.registerReceiver(receiver, filter)
    // Without this, the receiver would stay registered after the subscriber leaves.
    emitter.setCancellable { this.unregisterReceiver(receiver) }
}
