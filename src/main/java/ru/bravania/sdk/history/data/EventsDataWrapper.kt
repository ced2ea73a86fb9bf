package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventErrorV5
import ru.bravania.lib.slnet.model.event.EventSourceV5

/**
 * The texts found for one event: always its description, and its source and error when it has
 * them.
 */
sealed class EventsDataWrapper

class EventWithoutSourceAndError(val data: EventDescriptionV5) : EventsDataWrapper()

class EventWithSource(val data: Pair<EventDescriptionV5, EventSourceV5>) : EventsDataWrapper()

class EventWithError(val data: Pair<EventDescriptionV5, EventErrorV5>) : EventsDataWrapper()

class EventWithSourceAndError(val data: Triple<EventDescriptionV5, EventSourceV5, EventErrorV5>) : EventsDataWrapper()
