/*
 * Packs an event description, an event source and an event error into one Triple in that same
 * order, returning the three arguments unchanged without checking or transforming any of them.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventErrorV5
import ru.bravania.lib.slnet.model.event.EventSourceV5

internal object EventsDataTripleFactory :
    (EventDescriptionV5, EventSourceV5, EventErrorV5) -> Triple<EventDescriptionV5, EventSourceV5, EventErrorV5> {
    override fun invoke(
        description: EventDescriptionV5,
        source: EventSourceV5,
        error: EventErrorV5
    ): Triple<EventDescriptionV5, EventSourceV5, EventErrorV5> = Triple(description, source, error)
}
