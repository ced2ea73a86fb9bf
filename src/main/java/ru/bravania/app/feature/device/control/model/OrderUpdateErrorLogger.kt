/*
 * Error callback for an order update that logs, at error level, the device id and the requested
 * TelemetryTypes order under the EditTelemetryViewModel tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes

private class OrderUpdateErrorLogger(
    private val deviceId: Long,
    private val order: TelemetryTypes
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("EditTelemetryViewModel", "[updateOrder] failed: %s, order= %s", deviceId, order)
    }
}
