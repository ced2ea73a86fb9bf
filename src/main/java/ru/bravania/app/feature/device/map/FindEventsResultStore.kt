/*
 * Saves each received list of history items into a shared reference that the caller supplies.
 */
package ru.bravania.app.feature.device.map

import kotlin.Unit
import kotlin.jvm.internal.Ref
import ru.bravania.app.feature.device.history.ItemHistory

/**
 * Stores result of finding events.
 */
internal class FindEventsResultStore(
    private val events: Ref.ObjectRef<List<ItemHistory>>,
) : (List<ItemHistory>) -> Unit {

    override fun invoke(items: List<ItemHistory>) {
        // Overwrites any earlier value, so only the latest list is kept.
        events.element = items
    }
}
