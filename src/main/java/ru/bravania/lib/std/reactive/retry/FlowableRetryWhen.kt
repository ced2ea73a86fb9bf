package ru.bravania.lib.std.reactive.retry

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handler for retryWhen: each error that [filter] accepts is repeated after the pause that
 * [function] gives for the repeat number, until [count] repeats are used ([INFINITE_RETRY_COUNT]
 * for no limit). Any other error ends the sequence.
 */
class FlowableRetryWhen(
    private val function: (Int) -> Delay,
    private val count: Int,
    private val filter: (Throwable) -> Boolean,
    private val scheduler: Scheduler
) : Function<Flowable<Throwable>, Publisher<Long>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<Long> {
        val attempts = AtomicInteger()
        return errors.concatMap { error ->
            val retry = nextRetry(attempts.incrementAndGet(), count, error, filter)
                ?: return@concatMap Flowable.error<Long>(error)
            val delay = function(retry)
            Flowable.timer(delay.value, delay.unit, scheduler)
        }
    }
}
