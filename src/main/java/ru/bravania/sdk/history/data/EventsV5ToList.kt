/*
 * Extracts the event list from a response, giving an empty list when its events field is null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventV5
import ru.bravania.lib.slnet.model.event.EventsV5

internal object EventsV5ToList : (EventsV5) -> List<EventV5> {
    override fun invoke(response: EventsV5) =
        response.events.orEmpty()
}
