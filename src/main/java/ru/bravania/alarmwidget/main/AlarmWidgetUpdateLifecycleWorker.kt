/*
 * Base for LifecycleWorker update jobs that gives the application as a LifecycleApplication and
 * shares the foreground notification info.
 */
package ru.bravania.alarmwidget.main

import android.content.Context
import androidx.work.WorkerParameters
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.lib.std.lifecycle.android.LifecycleWorker

abstract class AlarmWidgetUpdateLifecycleWorker(
    tag: String,
    context: Context,
    params: WorkerParameters
) : LifecycleWorker(tag, context, params) {

    override fun getApplication(): LifecycleApplication {
        // Throws ClassCastException if the application is not a LifecycleApplication.
        return applicationContext as LifecycleApplication
    }

    override fun getForegroundInfoAsync() = applicationContext.getForegroundInfo()
}
