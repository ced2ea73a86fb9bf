/*
 * Logs a Throwable from the onSessionStopped invalidate step through SLog under the
 * SettingsInteractor tag.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object OnSessionStoppedInvalidateErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.d("SettingsInteractor", "[onSessionStopped.invalidate] failed: %s", e)
    }
}
