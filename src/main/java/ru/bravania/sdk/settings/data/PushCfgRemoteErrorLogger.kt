/*
 * Logs a failed remote push-config request at error level, with the throwable.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

internal object PushCfgRemoteErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[getPushCfgRemote] failed: %s", e)
    }
}
