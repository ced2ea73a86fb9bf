/*
 * Schedules TrunkLinkWorker as network-constrained periodic work and keeps a single live request.
 * It does this by storing the id of the last enqueued request in private preferences. Each
 * subscription to enqueuePeriodicWork cancels the stored request, enqueues a new one and saves its
 * id. The deviceId is only logged; the worker finds the selected device itself.
 */
package ru.bravania.app.sharing.trunk

import android.content.Context

import androidx.core.content.edit
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable

import java.util.UUID
import java.util.concurrent.TimeUnit

import ru.bravania.lib.log.SLog

internal class TrunkManagerImpl(
        private val context: Context
) : TrunkManager {

    companion object {
        private const val TAG = "TrunkManager"
        /**
         * Fifteen minutes is WorkManager's minimum periodic interval. With a 5-minute flex, each
         * run may start in the last 5 minutes of the period, roughly minutes 10 to 15.
         */
        private val REPEAT_INTERVAL = TimeUnit.MINUTES.toMillis(15)
        private val FLEX_INTERVAL = TimeUnit.MINUTES.toMillis(5)
        /**
         * Linear backoff waits 10 s, then 20 s, 30 s and so on between retries.
         */
        private val BACKOFF_INTERVAL = TimeUnit.SECONDS.toMillis(10)

        private const val KEY_UUID = "UUID"
    }

    private val prefs by lazy {
        context.getSharedPreferences("TrunkManagerImpl", Context.MODE_PRIVATE)
    }
    private val gson by lazy { Gson() }
    
    override fun enqueuePeriodicWork(deviceId: Long): Completable {
        return Completable.fromAction {
            SLog.v(TAG, "[enqueuePeriodicWork] deviceId: %s", deviceId)

            val work = PeriodicWorkRequest.Builder(
                    TrunkLinkWorker::class.java,
                    REPEAT_INTERVAL, TimeUnit.MILLISECONDS,
                    FLEX_INTERVAL, TimeUnit.MILLISECONDS
            ).setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).setBackoffCriteria(BackoffPolicy.LINEAR, BACKOFF_INTERVAL, TimeUnit.MILLISECONDS)
                    .build()

            // On the first call nothing is stored, so restoreUUID returns null and no cancel
            // happens.
            restoreUUID()?.let {
                SLog.v(TAG, "[enqueuePeriodicWork] stop prev work = %s", it)
                WorkManager.getInstance(context).cancelWorkById(it)
            }

            WorkManager.getInstance(context).enqueue(work)
            SLog.v(TAG, "[enqueuePeriodicWork] start periodic work = %s", work.id)

            // Saving after enqueue lets the next call cancel exactly this request.
            saveUUID(work.id)
        }
    }

    private fun saveUUID(uuid: UUID) {
        SLog.v(TAG, "[saveUUID] uuid = %s", uuid)

        prefs.edit {
            // The id is stored as Gson JSON, so restoreUUID must parse it with Gson as well.
            putString(KEY_UUID, gson.toJson(uuid))
        }
    }

    private fun restoreUUID(): UUID? {
        val type = object : TypeToken<UUID>() {}.type
        // With no stored value, Gson returns null for null input, and the safe cast keeps the
        // result null.
        return gson.fromJson<Any>(prefs.getString(KEY_UUID, null), type) as? UUID
    }
}
