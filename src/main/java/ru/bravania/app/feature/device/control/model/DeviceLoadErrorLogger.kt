/*
 * Error callback that logs a failed device load, together with the exception, at error level.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object DeviceLoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("EditTelemetryViewModel", "[getDevice] failed: %s", e)
    }
}
