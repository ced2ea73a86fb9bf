/*
 * Passes each widget item to the engine's observeVehicle and returns the resulting publisher.
 */
package ru.bravania.widgetsync.domain

import org.reactivestreams.Publisher
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

/**
 * [DeviceWidgetItem] → [Publisher]
 */
internal class VehicleObserver(private val impl: WidgetSyncEngineImpl) :
    (DeviceWidgetItem) -> Publisher<out DeviceWidgetItem> {
    /**
     * Unlike the single-based observers, this returns a publisher.
     */
    override fun invoke(item: DeviceWidgetItem) = impl.observeVehicle(item)
}
