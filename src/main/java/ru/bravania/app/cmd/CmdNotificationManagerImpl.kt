/*
 * Starts one CmdNotificationWorker run through WorkManager and cancels the run started by the
 * previous call. The id of each enqueued request is saved as JSON in private SharedPreferences, so
 * the next start() can find it even after a process restart. start() reads the old id, cancels
 * that run, enqueues the new request, and then saves the new id.
 */
package ru.bravania.app.cmd

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.UUID
import ru.bravania.lib.log.SLog

private const val TAG = "CmdNotificationManager"

class CmdNotificationManagerImpl(
    private val context: Context,
) : CmdNotificationManager {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("CmdNotificationManagerImpl", Context.MODE_PRIVATE)
    }

    private val gson by lazy { Gson() }

    override fun start() {
        // The request runs expedited while quota allows; once quota runs out it runs as ordinary
        // work instead of being rejected.
        val request = OneTimeWorkRequest.Builder(CmdNotificationWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        restoreUUID()?.let { uuid ->
            SLog.v(TAG, "[start] stop prev work: %s", uuid)
            WorkManager.getInstance(context)
                .cancelWorkById(uuid)

        }

        SLog.v(TAG, "[start] work: %s", WorkManager.getInstance(context)
            .enqueue(request))

        saveUUID(request.id)
    }

    private fun saveUUID(uuid: UUID) {
        SLog.v(TAG, "[saveUUID] uuid = %s", uuid)
        prefs.edit {
            putString("UUID", gson.toJson(uuid))
        }
    }

    private fun restoreUUID(): UUID? {
        val type: Type = object : TypeToken<UUID>() {}.type
        // Returns null when no id has been saved, because a null string parses to null and the
        // safe cast keeps it null.
        return gson.fromJson<Any?>(prefs.getString("UUID", null), type) as? UUID
    }

}
