package ru.bravania.lib.std.lifecycle.android

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

abstract class LifecycleAsyncAppWidgetProvider : AppWidgetProvider() {

    private var helper: ReceiverHelper? = null

    /**
     * A new helper is made on each broadcast, so startAsync and stopAsync act on the latest
     * onReceive.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        helper = ReceiverHelper(context, this)
    }

    fun startAsync(): Unit? {
        return helper?.goAsync()
    }

    fun stopAsync(): Unit? {
        return helper?.finish()
    }
}
