/*
 * Schedules a periodic WorkManager job that runs FeedbackMessageWorker and can cancel it again.
 * The id of each enqueued request is stored as JSON in private shared preferences. That stored id
 * lets a later cancel, or the next enqueue, find the job.
 */
package ru.bravania.app.feedback

import android.content.Context
import android.content.SharedPreferences

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.UUID
import java.util.concurrent.TimeUnit

import ru.bravania.lib.log.SLog

class FeedbackManagerImpl(private val context: Context) : FeedbackManager {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("FeedbackManagerImpl", Context.MODE_PRIVATE)
    }
    private val gson by lazy {
        Gson()
    }

    override fun enqueuePeriodicWork() {
        SLog.v(TAG, "[enqueuePeriodicWork] no args")

        // The job repeats every FLEX_TIME, 900000 ms or 15 minutes, within a FLEX_INTERVAL flex
        // window of 300000 ms or 5 minutes. It runs only while a network is connected, and retries
        // back off linearly from 10000 ms.
        val workRequest = PeriodicWorkRequest
            .Builder(FeedbackMessageWorker::class.java, FLEX_TIME, TimeUnit.MILLISECONDS, FLEX_INTERVAL, TimeUnit.MILLISECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, BACKOFF_TIME, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .build()

        // Cancelling the previously saved request first means repeated calls leave one scheduled
        // chain rather than adding another.
        cancelPeriodicWork()
        WorkManager.getInstance(context).run {
            enqueue(workRequest)
            SLog.v(TAG, "[enqueuePeriodicWork] id: %s", workRequest.id)
            saveUUID(workRequest.id)
        }
    }

    override fun cancelPeriodicWork() {
        // Does nothing when no id was saved or the stored text does not parse to a UUID.
        restoreUUID()
            ?.also {
                SLog.v(TAG, "[cancelPeriodicWork] id: %s", it)
                WorkManager.getInstance(context).cancelWorkById(it)
            }
    }
    private fun saveUUID(uuid: UUID) {
        SLog.v(TAG, "[saveUUID] uuid = %s", uuid)
        prefs.edit().run {
            putString(KEY_UUID, gson.toJson(uuid))
            apply()
        }
    }

    /**
     * Returns null when the key is absent or the parsed value is not a UUID.
     */
    private fun restoreUUID(): UUID? =
        prefs.getString(KEY_UUID, null)
            ?.run {
                val type = object : TypeToken<UUID>() {}.type
                gson.fromJson<Any>(this, type) as? UUID
            }

    private companion object {
        const val TAG = "FeedbackManager"
        const val KEY_UUID = "UUID"
        const val FLEX_TIME = 900000L
        const val FLEX_INTERVAL = 300000L
        const val BACKOFF_TIME = 10000L
    }
}
