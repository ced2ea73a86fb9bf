/*
 * Maps one network event to a database entity for a fixed device; the result is null when
 * mapToEntity returns null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventV5
import ru.bravania.sdk.history.data.db.EventEntity

internal class EventEntityMapper(private val deviceId: Long) : (EventV5) -> EventEntity? {
    override fun invoke(event: EventV5) =
        mapToEntity(deviceId, event)
}
