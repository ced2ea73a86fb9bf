/*
 * Pairs an event description with an event source, description first; it only bundles the two
 * arguments, so any missing data must be handled before this call.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventSourceV5

internal object DescriptionSourcePairFactory :
    (EventDescriptionV5, EventSourceV5) -> Pair<EventDescriptionV5, EventSourceV5> {
    override fun invoke(
        description: EventDescriptionV5,
        source: EventSourceV5
    ): Pair<EventDescriptionV5, EventSourceV5> = Pair(description, source)
}
