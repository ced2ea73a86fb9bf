/*
 * Takes the sorted visible items, asks the model to set icons on the held hidden items, and pairs
 * the two lists once that Single succeeds. Only the hidden items go through setIcons here, and the
 * visible list passes through as given.
 */
package ru.bravania.app.feature.device.control.model

import io.reactivex.Single

import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry

private class SortedItemsMapper(
    private val model: EditTelemetryViewModel,
    private val hidden: List<ItemEditableTelemetry>
) : (List<ItemEditableTelemetry>) -> Single<Pair<List<ItemEditableTelemetry>, List<ItemEditableTelemetry>>> {
    override fun invoke(sortedVisibleItems: List<ItemEditableTelemetry>)
            : Single<Pair<List<ItemEditableTelemetry>, List<ItemEditableTelemetry>>> =
        model
            .setIcons(hidden)
            .map(PairWithVisibleItems(sortedVisibleItems))
}
