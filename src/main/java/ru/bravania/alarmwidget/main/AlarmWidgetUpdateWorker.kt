/*
 * Base for RxWorker update jobs that share the foreground notification from getForegroundInfo and
 * log under the given tag when WorkManager stops them.
 */
package ru.bravania.alarmwidget.main

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import ru.bravania.lib.log.SLog

abstract class AlarmWidgetUpdateWorker(
    private val tag: String,
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    override fun getForegroundInfoAsync() = applicationContext.getForegroundInfo()

    override fun onStopped() {
        super.onStopped()
        SLog.v(tag, "[onStopped] id: %s, isStopped: %s", id, isStopped)
    }
}
