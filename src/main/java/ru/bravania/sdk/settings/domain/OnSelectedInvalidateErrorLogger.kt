/*
 * Logs a failure of the invalidate call started by OnSelectedAction, passing the Throwable to
 * SLog.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object OnSelectedInvalidateErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.d("SettingsInteractor", "[onSelected.invalidate] failed: %s", e)
    }
}
