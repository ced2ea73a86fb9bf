/*
 * Success callback that logs, at debug level, the device id and the loaded telemetry list.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.lib.log.SLog

internal class TelemetryLoadedLogger(private val deviceId: Long) : Function1<List<ItemTelemetry>, Unit> {

    /**
     * The list is printed through its string form, so the item classes decide how much detail
     * appears.
     */
    override fun invoke(sortedVisibleItems: List<ItemTelemetry>) {
        SLog.d(
            "TelemetryViewModel", "[getTelemetry] completed deviceId: %s, sortedVisibleItems: %s",
            deviceId, sortedVisibleItems
        )
    }
}
