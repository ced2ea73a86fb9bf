/*
 * Failure callback that logs telemetry loading errors with the throwable under the
 * TelemetryViewModel tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object TelemetryFailureLogger : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        SLog.e("TelemetryViewModel", "[getTelemetry] failed: %s", e)
    }
}
