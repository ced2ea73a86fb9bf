/*
 * Orders telemetry items by the rank that the visible map gives each item's unique type key, with
 * smaller ranks first.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.unique

class OrderByVisibleComparator<T>(private val visible: Map<Any, Int>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // With ranks {A=0, B=2}, the items B, C, A sort as A, B, C, because the unranked C gets
        // Int.MAX_VALUE.
        val firstRank = visible[(o1 as ItemEditableTelemetry).type.unique()] ?: Int.MAX_VALUE
        val secondRank = visible[(o2 as ItemEditableTelemetry).type.unique()] ?: Int.MAX_VALUE
        return compareValues(firstRank, secondRank)
    }
}
