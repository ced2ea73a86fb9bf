/*
 * Constants for the command notification worker, plus a check of whether this app's process is in
 * the foreground.
 */
package ru.bravania.app.cmd

import android.app.ActivityManager
import android.content.Context

private const val CMD_NOTIFICATION_ID = 2001
private const val CMD_NOTIFICATION_CHANNEL_ID = "id_cmd_notification"

private const val TAG = "CmdNotificationWorker"

private const val TIMEOUT = 5L

private const val DELAY_AFTER_COMPLETE = 5L

/**
 * Returns true only if a process named after this package has foreground importance. A missing
 * ActivityManager, a missing process list or no match gives false.
 */
@Suppress("DEPRECATION")
internal fun Context.appInForeground(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    val procList = am.runningAppProcesses ?: return false
    for (process in procList) {
        if (process.processName != packageName) continue
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return true
    }
    return false
}
