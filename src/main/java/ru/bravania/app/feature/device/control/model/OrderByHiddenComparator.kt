/*
 * Orders telemetry items by the rank that the hidden map gives each item's unique type key, with
 * smaller ranks first.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.unique

class OrderByHiddenComparator<T>(private val hidden: Map<Any, Int>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // A missing key ranks Int.MAX_VALUE and sorts last, and every element must be an
        // ItemEditableTelemetry or the cast throws.
        val firstRank = hidden[(o1 as ItemEditableTelemetry).type.unique()] ?: Int.MAX_VALUE
        val secondRank = hidden[(o2 as ItemEditableTelemetry).type.unique()] ?: Int.MAX_VALUE
        return compareValues(firstRank, secondRank)
    }
}
