/*
 * Keeps a ReceiverHelper per broadcast so subclasses can call startAsync and stopAsync after
 * calling super.onReceive.
 */
package ru.bravania.lib.std.lifecycle.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class LifecycleAsyncReceiver: BroadcastReceiver() {

    private var helper: ReceiverHelper? = null

    override fun onReceive(context: Context, intent: Intent?) {
        helper = ReceiverHelper(context, this)
    }

    /**
     * Both return null before any broadcast has arrived.
     */
    fun startAsync(): Unit? {
        return helper?.goAsync()
    }

    fun stopAsync(): Unit? {
        return helper?.finish()
    }
}
