/*
 * Passes a list of events straight to the injected publish function without changing it.
 */
package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

internal class RemoteEventsPublisher(private val publish: (List<Event>) -> Unit) :
    (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) = publish(events)
}
