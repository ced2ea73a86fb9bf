package ru.bravania.sdk.vehicles.data

import android.content.Context
import android.database.Cursor

import io.reactivex.subjects.BehaviorSubject

import ru.bravania.lib.log.SLog

/**
 * Fails loudly on a missing column instead of passing index -1 to the cursor.
 */
private fun Cursor.getString(columnName: String): String =
        getColumnIndex(columnName).let { index ->
            if (index != -1) getString(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

private fun Cursor.getInt(columnName: String): Int =
        getColumnIndex(columnName).let { index ->
            if (index != -1) getInt(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

private const val ERROR_NOT_FOUND = 404

// <editor-fold defaultstate="collapsed" desc="@SharedPrefs">
private const val PREFS = "icons_queue"

/** Marker for a missing download id in the preferences */
private const val NULL = -1L

/**
 * SharedPreferences cannot store null, so NULL (-1) means "absent". A stored -1 therefore also
 * reads back as null.
 */
private fun Context.getDownloadId(hash: String): Long? {
    val id = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(hash, NULL)
    if (id != NULL) {
        return id
    }
    return null
}

/**
 * commit() writes synchronously and returns whether the write succeeded.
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

private const val TAG = "IconsDownloader"

/**
 * Equal consecutive states are dropped, so subscribers see each state change once.
 */
private fun BehaviorSubject<IconDownloaderState>.publish(state: IconDownloaderState) {
    val value = this.value
    if (value == state) {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
    } else {
        SLog.i(TAG, "[publish] %s <= %s", state, value)
        onNext(state)
    }
}
