/*
 * Sets temperature telemetry items to use the vehicle's indicator icon, passing other items
 * through unchanged, and returns the result as a Single list.
 */
package ru.bravania.app.feature.device.control.model

import io.reactivex.Flowable
import io.reactivex.SingleSource
import ru.bravania.app.feature.device.control.item.ItemIconsResourcesDefined
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryImmutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryMutable
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.utils.mapToIconResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResources

internal object TelemetryIconsMapper : Function1<Pair<List<ItemTelemetry>, VehicleResources>,
        SingleSource<out List<ItemTelemetry>>> {

    /**
     * The pair carries the telemetry list and the vehicle resources used to resolve icons.
     */
    override fun invoke(pair: Pair<List<ItemTelemetry>, VehicleResources>): SingleSource<out List<ItemTelemetry>> {
        val items = pair.first
        val resources = pair.second

        // The Flowable keeps the input order, and toList gathers the mapped items, so an empty
        // input yields a Single of an empty list.
        return Flowable.fromIterable(items).map { item: ItemTelemetry ->

            if (item.type is ItemTelemetryType.Temperature) {
                // Icon resources are resolved again for every temperature item rather than once
                // per call.
                val iconResources = resources.mapToIconResources()
                // When the resources do not resolve to defined icons, the temperature item is
                // returned as it is.
                if (iconResources is ItemIconsResourcesDefined) {
                    // Both item variants get the same change: a copy whose iconPath is the
                    // indicator path, with all other fields kept.
                    when (item) {
                        is ItemTelemetryImmutable -> item.copy(iconPath = iconResources.indicator)
                        is ItemTelemetryMutable -> item.copy(iconPath = iconResources.indicator)
                    }
                } else {
                    item
                }
            } else {
                item
            }


        }.toList()
    }
}
