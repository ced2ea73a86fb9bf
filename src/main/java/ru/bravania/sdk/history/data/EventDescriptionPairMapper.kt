/*
 * Holds a single event entity and pairs it with each description passed in, entity first, so the
 * same entity stays attached to whichever description arrives.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.sdk.history.data.db.EventEntity

private class EventDescriptionPairMapper(
    private val event: EventEntity
) : (EventDescriptionV5) -> Pair<EventEntity, EventDescriptionV5> {
    override fun invoke(description: EventDescriptionV5): Pair<EventEntity, EventDescriptionV5> =
        Pair(event, description)
}
