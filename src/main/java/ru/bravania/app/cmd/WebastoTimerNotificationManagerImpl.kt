/*
 * Runs WebastoTimerNotificationWorker as a one-time WorkManager job and remembers its id. start
 * always calls stop first, then enqueues a new request and saves its id as JSON in private
 * SharedPreferences. stop reads that saved id back, so it can cancel the job even from a new
 * instance or process.
 */
package ru.bravania.app.cmd

import android.content.Context
import android.content.SharedPreferences

import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.UUID

import ru.bravania.lib.log.SLog

internal class WebastoTimerNotificationManagerImpl(
    private val context: Context
) : WebastoTimerNotificationManager {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("WebastoTimerNotificationManagerImpl", Context.MODE_PRIVATE)
    }

    private val gson by lazy {
        Gson()
    }

    override fun start() {
        // Cancelling the previous job first keeps only one tracked job running.
        stop()

        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(WebastoTimerNotificationWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        SLog.v("WebastoTimerNotificationManager", "[start] work: %s", WorkManager.getInstance(context).enqueue(workRequest))

        // Saved after enqueueing, so a later stop finds this job's id.
        saveUUID(workRequest.id)
    }

    override fun stop() {
        restoreUUID()?.let { uuid: UUID ->
            SLog.v("WebastoTimerNotificationManager", "[stop] work: %s", uuid)
            WorkManager.getInstance(context).cancelWorkById(uuid)
        }
    }

    private fun saveUUID(uuid: UUID) {
        SLog.v("WebastoTimerNotificationManager", "[saveUUID] uuid = %s", uuid)

        val editor = prefs.edit()
        editor.putString("UUID", gson.toJson(uuid))
        editor.apply()
    }

    private fun restoreUUID(): UUID? {
        val json = prefs.getString("UUID", null)

        val type: Type = object : TypeToken<UUID>() {}.type
        // With no saved value the JSON is null, Gson returns null and stop does nothing.
        return gson.fromJson<Any?>(json, type) as? UUID
    }
}
