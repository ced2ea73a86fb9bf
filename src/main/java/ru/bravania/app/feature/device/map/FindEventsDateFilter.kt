package ru.bravania.app.feature.device.map

import java.util.Date
import ru.bravania.app.feature.device.history.ItemHistory

/**
 * Filter items by [Date] interval.
 *
 * @param from begin date.
 * @param to end date.
 */
internal class FindEventsDateFilter(
    private val from: Date,
    private val to: Date,
) : (List<ItemHistory>) -> List<ItemHistory> {

    /**
     * Both bounds are inclusive. If from is after to, no item passes.
     */
    override fun invoke(items: List<ItemHistory>) = items.filter { it.date in from..to }
}
