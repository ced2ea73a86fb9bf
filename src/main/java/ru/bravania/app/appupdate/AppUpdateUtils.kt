/*
 * Starts an activity for the URL in the rate string resource and hands any failure to
 * defaultActivityNotFoundMessage.
 */
package ru.bravania.app.appupdate

import android.content.Context
import ru.bravania.app.R
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.startActivityByUrl

fun Context.openMarket() {
    val packageName = getString(R.string.rate)
    startActivityByUrl(packageName)
        .onFailure { defaultActivityNotFoundMessage(it) }
}
