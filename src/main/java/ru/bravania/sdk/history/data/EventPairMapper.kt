/*
 * Pairs each loaded data wrapper with the fixed event it was loaded for, with the data first.
 */
package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

internal class EventPairMapper(private val event: Event) :
    (EventsDataWrapper) -> Pair<EventsDataWrapper, Event> {
    override fun invoke(eventsDataWrapper: EventsDataWrapper): Pair<EventsDataWrapper, Event> =
        eventsDataWrapper to event
}
