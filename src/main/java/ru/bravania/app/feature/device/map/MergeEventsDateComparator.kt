package ru.bravania.app.feature.device.map

import ru.bravania.app.feature.device.history.ItemHistory

/**
 * Sort history items by date. Items will be sorted by descending order.
 */
internal class MergeEventsDateComparator<T> : Comparator<ItemHistory> {

    /**
     * The arguments are swapped, so later dates come first.
     */
    override fun compare(v1: ItemHistory, v2: ItemHistory) = compareValues(v2.date, v1.date)
}
