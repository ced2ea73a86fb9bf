/*
 * Implements Log by writing each line to the Crashlytics custom log.
 */
package ru.bravania.app.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.bravania.lib.log.Log

class CrashlyticsLog : Log {
    override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
        // Priority is ignored, and every line gets an E/ prefix.
        FirebaseCrashlytics.getInstance()
            .log("E/$tag: ${t?.let { "$msg; error: $it" } ?: msg}")
    }
}
