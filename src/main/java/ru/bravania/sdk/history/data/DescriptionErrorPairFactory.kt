/*
 * Pairs an event description with an event error, description first, storing both exactly as given
 * with no lookup, check or copying of its own.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventErrorV5

internal object DescriptionErrorPairFactory :
    (EventDescriptionV5, EventErrorV5) -> Pair<EventDescriptionV5, EventErrorV5> {
    override fun invoke(
        description: EventDescriptionV5,
        error: EventErrorV5
    ): Pair<EventDescriptionV5, EventErrorV5> = Pair(description, error)
}
