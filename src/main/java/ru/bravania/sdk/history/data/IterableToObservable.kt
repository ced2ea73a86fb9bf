/*
 * Wraps an iterable of events in an observable that emits them in iteration order, by delegating
 * to the ObservableFromIterable constructor.
 */
package ru.bravania.sdk.history.data

import io.reactivex.internal.operators.observable.ObservableFromIterable

import ru.bravania.lib.slnet.model.event.EventV5

internal object IterableToObservable : (Iterable<EventV5>) -> ObservableFromIterable<EventV5> by ::ObservableFromIterable
