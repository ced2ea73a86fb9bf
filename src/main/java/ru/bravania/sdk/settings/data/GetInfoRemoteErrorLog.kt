/*
 * Singleton error callback that logs a failed remote info request, without any device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

object GetInfoRemoteErrorLog : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[getInfoRemote] failed: %s", e)
    }
}
