package ru.bravania.lib.std.lifecycle.android

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

abstract class LifecycleAsyncAppWidgetProvider : AppWidgetProvider() {

    private var helper: ReceiverHelper? = null

    /**
     * A new helper is made on each broadcast before the update hooks run, so startAsync and
     * stopAsync act on the latest onReceive.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        helper = ReceiverHelper(context, this)
        super.onReceive(context, intent)
    }

    fun startAsync(): Unit? {
        return helper?.goAsync()
    }

    fun stopAsync(): Unit? {
        return helper?.finish()
    }
}
