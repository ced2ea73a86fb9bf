package ru.bravania.app.util

import android.content.Context
import ru.bravania.app.R
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

private const val TAG = "ActivityNotFound"

/**
 * Tells the user that no installed app can open what was asked, e.g. when a start helper of
 * ru.bravania.lib.std.android returns a failure.
 */
fun Context.defaultActivityNotFoundMessage(error: Throwable) {
    SLog.w(TAG, "[defaultActivityNotFoundMessage] error: %s", error)
    showShortToast(R.string.activity_not_found)
}
