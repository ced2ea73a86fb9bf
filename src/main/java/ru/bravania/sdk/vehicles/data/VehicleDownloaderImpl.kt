package ru.bravania.sdk.vehicles.data

import android.content.Context
import android.database.Cursor

import io.reactivex.subjects.BehaviorSubject

import ru.bravania.lib.log.SLog

/**
 * The labelled receiver calls the cursor's own getString(Int), not this extension. A missing
 * column throws.
 */
private fun Cursor.getString(columnName: String): String =
        getColumnIndex(columnName).let { index ->
            if (index != -1) this@getString.getString(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

private fun Cursor.getInt(columnName: String): Int =
        getColumnIndex(columnName).let { index ->
            if (index != -1) this@getInt.getInt(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

// <editor-fold defaultstate="collapsed" desc="@SharedPrefs">
private const val PREFS = "vehicles_queue"

/** Marker for a missing download id in the preferences */
private const val NULL = -1L

/**
 * Returns null when no id is stored for the hash, because -1 is the "absent" marker.
 */
private fun Context.getDownloadId(hash: String) =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(hash, NULL)
                .let { id ->
                    if (id != NULL) id else null
                }

/**
 * commit() blocks until written and reports success as a Boolean.
 */
private fun Context.setDownloadId(hash: String, downloadId: Long): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(hash, downloadId)
                .commit()

private fun Context.removeDownloadId(hash: String): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(hash)
                .commit()
// </editor-fold>

private const val TAG = "VehicleDownloader"

/**
 * Skips publishing when the new state equals the current one, so BehaviorSubject does not re-emit
 * duplicates.
 */
private fun BehaviorSubject<DownloaderState>.publish(state: DownloaderState) {
    this.value.let { value ->
        if (value == state) {
            SLog.w(TAG, "[publish] skip; same state: %s", state)
        } else {
            SLog.i(TAG, "[publish] %s <= %s", state, value)
            onNext(state)
        }
    }
}
