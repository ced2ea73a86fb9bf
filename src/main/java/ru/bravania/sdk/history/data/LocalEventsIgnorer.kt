package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.domain.model.Event

// Consumes the loaded events without doing anything with them.
private object LocalEventsIgnorer : (List<Event>) -> Unit {
    /**
     * The empty body has no side effects, so calling it more than once does not matter.
     */
    override fun invoke(events: List<Event>) {}
}
