/*
 * Turns upstream errors into timer signals: each error either becomes a pause before resubscribing
 * or ends the sequence with that same error.
 */
package ru.bravania.lib.std.reactive.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger

/**
 * The Observable form of [FlowableRetryWhen].
 */
class ObservableRetryWhen(
    private val function: (Int) -> Delay,
    private val count: Int,
    private val filter: (Throwable) -> Boolean,
    private val scheduler: Scheduler
) : Function<Observable<Throwable>, ObservableSource<Long>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<Long> {
        // Each apply call gets a fresh counter, and the first error counts as attempt 1.
        val attempts = AtomicInteger()
        return errors.concatMap { error ->
            val retry = nextRetry(attempts.incrementAndGet(), count, error, filter)
                ?: return@concatMap Observable.error<Long>(error)
            val delay = function(retry)
            // With FunctionLinear(SECONDS) and count 3, errors one to three wait 1, 2 and 3 s, and
            // the fourth is re-emitted.
            Observable.timer(delay.value, delay.unit, scheduler)
        }
    }
}
