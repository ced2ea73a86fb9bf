/*
 * Writes the resolved biometrics-enabled flag to the verbose log under the WidgetSyncEngineImpl
 * tag.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.lib.log.SLog

private object BiometricsEnabledLogger : (Boolean) -> Unit {
    override fun invoke(biometricsEnabled: Boolean) {
        SLog.v("WidgetSyncEngineImpl", "[isBiometricsEnabled] biometricsEnabled: %s", biometricsEnabled)
    }
}
