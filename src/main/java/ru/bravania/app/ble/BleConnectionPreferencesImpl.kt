/*
 * Stores one connection-recovery flag in private shared preferences, with reads returned as a
 * Single and writes as a Completable. Both run on the injected I/O scheduler. The preferences file
 * is opened lazily, on the first read or write.
 */
package ru.bravania.app.ble

import android.content.Context
import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class BleConnectionPreferencesImpl(
    private val context: Context,
    private val ioScheduler: Scheduler
) : BleConnectionPreferences {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("ble_connection", Context.MODE_PRIVATE)
    }

    override fun isConnectionRecoveryEnabled(): Single<Boolean> {
        // An unset key reads as false, so recovery stays off until it is explicitly enabled.
        return Single.fromCallable { prefs.getBoolean(KEY_RECOVERY_ENABLED, false) }
            .subscribeOn(ioScheduler)
    }

    override fun setConnectionRecoveryEnabled(enabled: Boolean): Completable {
        return Completable.fromAction {
            val editor = prefs.edit()
            editor.putBoolean(KEY_RECOVERY_ENABLED, enabled)
            // commit() writes to disk synchronously, which is acceptable here because subscribeOn
            // moves the work onto ioScheduler.
            editor.commit()
        }
            .subscribeOn(ioScheduler)
    }

    companion object {
        private const val KEY_RECOVERY_ENABLED = "recovery_enabled"
    }
}
