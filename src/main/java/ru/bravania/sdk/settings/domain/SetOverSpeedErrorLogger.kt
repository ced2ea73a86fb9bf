/*
 * Logs a setOverSpeed failure through SLog under the SettingsInteractor tag, with the Throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetOverSpeedErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setOverSpeed] failed: %s", e)
    }
}
