/*
 * Forwards a list of events unchanged to the publish function given at construction.
 */
package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

internal class LocalEventsPublisher(private val publish: (List<Event>) -> Unit) :
    (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) = publish(events)
}
