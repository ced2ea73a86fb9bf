package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

/**
 * Turns data/event pairs back into events through mapEvents.
 */
internal object PairsToEventsMapper : (List<Pair<EventsDataWrapper, Event>>) -> List<Event> {
    override fun invoke(pairs: List<Pair<EventsDataWrapper, Event>>) =
        mapEvents(pairs)
}
