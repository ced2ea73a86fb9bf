package ru.bravania.alarmwidget.main

import android.content.Context
import ru.bravania.alarmwidget.main.render.AlarmRenderWorker

/**
 * Entry point of the alarm widget. The app calls init (by name) once at start; the widget provider
 * and the click receiver then start renders and syncs through the workers.
 */
object AlarmWidgetKit {

    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Renders with progress, then syncs and renders the result. The pending worker keeps
     * WorkManager from toggling its receivers, which would update the widgets again.
     */
    fun update() {
        AlarmRenderWorker.enqueueInfinitePendingIfNeeded(context)
        AlarmRenderWorker.enqueue(context)
    }

    fun renderFromCache(appWidgetId: Int) {
        AlarmRenderWorker.finish(context, appWidgetId)
    }

    fun cancelInfinitePendingWorker() {
        AlarmRenderWorker.deleteInfinitePendingWorker(context)
    }
}
