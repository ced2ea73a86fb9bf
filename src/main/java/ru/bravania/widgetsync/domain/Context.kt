package ru.bravania.widgetsync.domain

import android.app.ActivityManager
import android.content.Context

// True when no foreground process of this package is running; false if the process list is unavailable.
fun Context.appInBackground() = getSystemService(Context.ACTIVITY_SERVICE)
    .let { it as? ActivityManager }
    ?.runningAppProcesses
    ?.let { processes ->
        processes.find { it.processName == packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == null
    }
    ?: false
