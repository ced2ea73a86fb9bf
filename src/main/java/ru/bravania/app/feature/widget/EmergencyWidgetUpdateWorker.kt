/*
 * Background WorkManager job that sends a custom update broadcast to the emergency widget class,
 * which is looked up by name at run time. The widget ids come from the job's input data. Any
 * throwable, including a missing class, becomes Result.failure().
 */
package ru.bravania.app.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters

class EmergencyWidgetUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            Intent(applicationContext, Class.forName("ru.bravania.app.feature.emergencywidget.EmergencyAppWidget")).let {
                it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS))
                // The intent's own URI form becomes its data, so the data carries the target
                // component. The action is set afterwards, so it is not part of that URI.
                it.data = Uri.parse(it.toUri(Intent.URI_INTENT_SCHEME))
                it.action = "ru.bravania.app.feature.emergencywidget.ACTION_WIDGET_UPDATE"
                applicationContext.sendBroadcast(it)
                Result.success()
            }
        } catch (ignore: Throwable) {
            Result.failure()
        }
    }
}
