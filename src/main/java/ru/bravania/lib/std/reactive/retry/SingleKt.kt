/*
 * Mirrors the Observable retry operators for RxJava Single, with the same defaults and parameter
 * order; each preset builds a delay function and delegates to retryByCustom. Single.retryWhen
 * hands its errors over as a Flowable, so the handler here is FlowableRetryWhen rather than the
 * Observable one.
 */
package ru.bravania.lib.std.reactive.retry

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Delegates to retryByConstant with the count fixed to SINGLE_RETRY_COUNT.
 */
fun <T: Any> Single<T>.retryOnce(delay: Long = DEFAULT_DELAY,
                                 delayUnit: TimeUnit = DEFAULT_UNIT,
                                 scheduler: Scheduler = Schedulers.computation(),
                                 filter: (Throwable) -> Boolean = DEFAULT_FILTER): Single<T> {
    return this.retryByConstant(SINGLE_RETRY_COUNT, delay, delayUnit, scheduler, filter)
}

/**
 * FunctionConstant wraps delay and delayUnit into the delay function, and count defaults to
 * INFINITE_RETRY_COUNT.
 */
fun <T: Any> Single<T>.retryByConstant(count: Int = INFINITE_RETRY_COUNT,
                                       delay: Long = DEFAULT_DELAY,
                                       delayUnit: TimeUnit = DEFAULT_UNIT,
                                       scheduler: Scheduler = Schedulers.computation(),
                                       filter: (Throwable) -> Boolean = DEFAULT_FILTER): Single<T> {
    return this.retryByCustom(FunctionConstant(delay, delayUnit), count, scheduler, filter)
}

fun <T: Any> Single<T>.retryByLinear(count: Int = INFINITE_RETRY_COUNT,
                                     delayUnit: TimeUnit = DEFAULT_UNIT,
                                     scheduler: Scheduler = Schedulers.computation(),
                                     filter: (Throwable) -> Boolean = DEFAULT_FILTER): Single<T> {
    return this.retryByCustom(FunctionLinear(delayUnit), count, scheduler, filter)
}

/**
 * The retry count is the third parameter here, so positional calls differ from retryByConstant and
 * retryByLinear.
 */
fun <T: Any> Single<T>.retryByExpBackoff(base: Double = DEFAULT_EXP_BASE,
                                         delayUnit: TimeUnit = DEFAULT_UNIT,
                                         retryCount: Int = INFINITE_RETRY_COUNT,
                                         scheduler: Scheduler = Schedulers.computation(),
                                         filter: (Throwable) -> Boolean = DEFAULT_FILTER): Single<T> {
    return this.retryByCustom(FunctionExpBackoff(base, delayUnit), retryCount, scheduler, filter)
}

fun <T: Any> Single<T>.retryByCustom(function: (retryCount: Int) -> Delay,
                                     count: Int,
                                     scheduler: Scheduler,
                                     filter: (Throwable) -> Boolean): Single<T> {
    // Single.retryWhen expects a function from a Flowable of errors to a Publisher. The Single
    // resubscribes whenever that Publisher emits and finishes with its completion or error.
    @Suppress("UNCHECKED_CAST")
    return this.retryWhen(FlowableRetryWhen(function, count, filter, scheduler))
}
