/*
 * Refreshes the alarm widget by sending it an ACTION_APPWIDGET_UPDATE broadcast from WorkManager.
 * The broadcast targets the provider class loaded by name and carries the widget ids taken from
 * the work's input data. The work reports failure if any step throws.
 */
package ru.bravania.app.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker для обновления BravaNia виджетов. Обновление происходит посредством отправки Broadcast
 */
class AlarmWidgetUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return if (updateAppWidget()) Result.success() else Result.failure()
    }

    private fun updateAppWidget(): Boolean {
        return try {
            // AppWidget может не существовать в модуле
            val intent = Intent(applicationContext, Class.forName("ru.bravania.alarmwidget.main.AlarmAppWidget"))
            val appWidgetIds = inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            // The data URI holds the whole serialized intent, extras included, so intents with
            // different widget ids differ under Intent.filterEquals.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            applicationContext.sendBroadcast(intent)
            true
        } catch (t: Throwable) {
            false
        }
    }

}
