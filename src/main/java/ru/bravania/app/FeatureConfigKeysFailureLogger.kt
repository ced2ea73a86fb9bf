/*
 * Logs a failed feature config key request at error level with the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object FeatureConfigKeysFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[getFeatureConfigKeys] failed: %s", e)
    }
}
