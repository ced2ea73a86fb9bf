/*
 * Background WorkManager job that sends the standard AppWidgetManager update broadcast to the
 * speech widget class, which is looked up by name at run time. The widget ids come from input
 * data, and the extra is null if the ids were absent. Any throwable ends the job as
 * Result.failure().
 */
package ru.bravania.app.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters

class SpeechWidgetUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            Intent(applicationContext, Class.forName("ru.bravania.app.speechwidget.SpeechAppWidget")).let {
                it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS))
                // The URI is taken before the action is set, so the data holds the component but
                // not the update action.
                it.data = Uri.parse(it.toUri(Intent.URI_INTENT_SCHEME))
                it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                applicationContext.sendBroadcast(it)
                Result.success()
            }
        } catch (ignore: Throwable) {
            Result.failure()
        }
    }
}
