/*
 * Logs a failed biometrics-enabled lookup as an error under the WidgetSyncEngineImpl tag.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.lib.log.SLog

private object BiometricsEnabledErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("WidgetSyncEngineImpl", "[isBiometricsEnabled] failed: %s", error)
    }
}
