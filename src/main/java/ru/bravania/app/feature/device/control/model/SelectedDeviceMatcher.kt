/*
 * Predicate telling whether telemetry belongs to the device currently selected in
 * TelemetryViewModel.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.StateSelected

internal class SelectedDeviceMatcher(private val deviceId: Long, private val model: TelemetryViewModel) : Function1<List<ItemTelemetry>, Boolean> {

    override fun invoke(telemetry: List<ItemTelemetry>): Boolean {
        // Logs both ids on every call, which helps trace mismatched device ids.
        SLog.w("TelemetryViewModel", "[getTelemetry] observeId = %s selectedId = %s", deviceId, (model.state as? StateSelected)?.device?.id)
        val selectedId = (model.state as? StateSelected)?.device?.id
        // The result depends only on deviceId and model.state: any state other than StateSelected,
        // or a null id, gives false.
        return selectedId != null && deviceId == selectedId
    }
}
