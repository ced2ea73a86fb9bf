/*
 * Orders telemetry items by the rank each item's unique type key has in the visible map; unranked
 * items go last.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.unique

internal class VisibleTelemetryComparator<T>(private val visible: Map<Any, Int>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val firstRank = visible[(o1 as ItemTelemetry).type.unique()] ?: Integer.MAX_VALUE
        val secondRank = visible[(o2 as ItemTelemetry).type.unique()] ?: Integer.MAX_VALUE
        // For example, with ranks A=0 and B=2, A comes before B, and an unranked C sorts after
        // both.
        return compareValues(firstRank, secondRank)
    }
}
