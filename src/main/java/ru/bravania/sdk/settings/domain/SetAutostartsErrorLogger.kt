/*
 * Logs a setAutostarts failure through SLog under the SettingsInteractor tag, with the Throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetAutostartsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setAutostarts] failed: %s", e)
    }
}
