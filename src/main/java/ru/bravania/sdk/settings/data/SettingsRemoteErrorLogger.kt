/*
 * Logs a failed remote settings request at error level, with the throwable.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

internal object SettingsRemoteErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[getSettingsRemote] failed: %s", e)
    }
}
