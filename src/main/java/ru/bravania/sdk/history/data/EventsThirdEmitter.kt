/*
 * Pushes each incoming list of events to the emitter given at construction through onNext; it
 * neither filters the list nor ends the stream.
 */
package ru.bravania.sdk.history.data

import io.reactivex.FlowableEmitter

import ru.bravania.sdk.history.domain.model.Event

private class EventsThirdEmitter(private val emitter: FlowableEmitter<List<Event>>) :
    (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        emitter.onNext(events)
    }
}
