/*
 * Logs a setPushConfig failure through SLog under the SettingsInteractor tag, with the Throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetPushConfigErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setPushConfig] failed: %s", e)
    }
}
