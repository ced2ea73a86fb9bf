/*
 * Logs a getAlarms failure as an error under the SettingsInteractor tag.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object GetAlarmsErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getAlarms] failed: %s", e)
    }
}
