/*
 * Schedules EngineTimerNotificationWorker as a one-time WorkManager request and can cancel it
 * later. The request's UUID is persisted as JSON in private SharedPreferences, so stop can find it
 * even after the process restarts. Calling start first cancels any request still recorded, so at
 * most one request started here stays tracked at a time.
 */
package ru.bravania.app.cmd

import android.content.Context
import android.content.SharedPreferences
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import ru.bravania.lib.log.SLog

private const val TAG = "EngineTimerNotificationManager"
private const val KEY = "UUID"

class EngineTimerNotificationManagerImpl(
    private val context: Context
) : EngineTimerNotificationManager {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("EngineTimerNotificationManagerImpl", Context.MODE_PRIVATE)
    }

    private val gson: Gson by lazy { Gson() }

    override fun start() {
        // Cancels any previously recorded request before enqueuing, so repeated starts do not
        // stack workers.
        stop()
        val work =
            OneTimeWorkRequest.Builder(EngineTimerNotificationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        val enqueue = WorkManager.getInstance(context).enqueue(work)
        SLog.v(TAG, "[start] work: %s", enqueue)
        // The id is saved after enqueue, and apply writes it asynchronously.
        saveUUID(work.id)
    }

    override fun stop() {
        // The stored id is not cleared, so a later stop cancels the same id again.
        restoreUUID()?.let { uuid ->
            SLog.v(TAG, "[stop] work: %s", uuid)
            WorkManager.getInstance(context).cancelWorkById(uuid)
        }
    }

    private fun saveUUID(uuid: UUID) {
        SLog.v(TAG, "[saveUUID] uuid = %s", uuid)
        val editor = prefs.edit()
        editor.putString(KEY, gson.toJson(uuid))
        editor.apply()
    }

    /**
     * Gson returns null for a null string, so an absent key yields null, and the safe cast guards
     * against any non-UUID result.
     */
    private fun restoreUUID(): UUID? {
        val json = prefs.getString(KEY, null)
        val type = object : TypeToken<UUID>() {}.type
        val uuid: Any? = gson.fromJson(json, type)
        return uuid as? UUID
    }
}
