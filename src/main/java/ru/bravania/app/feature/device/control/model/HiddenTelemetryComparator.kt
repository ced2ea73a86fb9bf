/*
 * Orders telemetry items by the rank each item's unique type key has in the hidden map; unranked
 * items sort after all ranked ones.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.unique

internal class HiddenTelemetryComparator<T>(private val hidden: Map<Any, Int>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Each element is cast to ItemTelemetry, so comparing anything else throws
        // ClassCastException.
        val firstRank = hidden[(o1 as ItemTelemetry).type.unique()] ?: Integer.MAX_VALUE
        val secondRank = hidden[(o2 as ItemTelemetry).type.unique()] ?: Integer.MAX_VALUE
        return compareValues(firstRank, secondRank)
    }
}
