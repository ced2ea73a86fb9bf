/*
 * Subscription callback that logs, at debug level, the device id and the target TelemetryTypes
 * order when an order update is subscribed to. It does not act on the Disposable it receives.
 */
package ru.bravania.app.feature.device.control.model

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes

private class OrderUpdateLogger(
    private val deviceId: Long,
    private val order: TelemetryTypes
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("EditTelemetryViewModel", "[updateOrder] order[%s]: %s", deviceId, order)
    }
}
