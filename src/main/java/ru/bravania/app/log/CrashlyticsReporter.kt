/*
 * Implements Reporter by recording each received throwable as a Crashlytics exception.
 */
package ru.bravania.app.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.bravania.lib.log.Reporter

class CrashlyticsReporter : Reporter {
    override fun report(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
