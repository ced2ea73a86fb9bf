package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

/**
 * Turns data/event pairs back into events through the mapEvents extension.
 */
internal object PairsToEventsMapper : (List<Pair<EventsDataWrapper, Event>>) -> List<Event> {
    override fun invoke(pairs: List<Pair<EventsDataWrapper, Event>>) =
        pairs.mapEvents()
}
