package ru.bravania.app.feature.device.map

import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.sdk.common.geo.GeoCoordinate

/**
 * Drops coordinates that have no items.
 */
internal object MergeEventsGrouper :
    (Map<GeoCoordinate, List<ItemHistory>>) -> Map<GeoCoordinate, List<ItemHistory>> by({ m ->
        m.filterValues { it.isNotEmpty() }
    })
