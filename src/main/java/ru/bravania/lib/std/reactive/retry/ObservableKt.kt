/*
 * Adds retry operators to RxJava Observable. Each preset builds a delay function of the retry
 * index and passes it, with a retry count, scheduler and error filter, to retryByCustom.
 * retryByCustom is the one place these are wired into Observable.retryWhen, so it sets the retry
 * behaviour for every preset.
 */
package ru.bravania.lib.std.reactive.retry

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Same as retryByConstant with the count fixed to SINGLE_RETRY_COUNT. Delay, unit, scheduler and
 * filter pass through unchanged.
 */
fun <T: Any> Observable<T>.retryOnce(delay: Long = DEFAULT_DELAY,
                                     delayUnit: TimeUnit = DEFAULT_UNIT,
                                     scheduler: Scheduler = Schedulers.computation(),
                                     filter: (Throwable) -> Boolean = DEFAULT_FILTER): Observable<T> {
    return this.retryByConstant(SINGLE_RETRY_COUNT, delay, delayUnit, scheduler, filter)
}

fun <T: Any> Observable<T>.retryByConstant(count: Int = INFINITE_RETRY_COUNT,
                                           delay: Long = DEFAULT_DELAY,
                                           delayUnit: TimeUnit = DEFAULT_UNIT,
                                           scheduler: Scheduler = Schedulers.computation(),
                                           filter: (Throwable) -> Boolean = DEFAULT_FILTER): Observable<T> {
    return this.retryByCustom(FunctionConstant(delay, delayUnit), count, scheduler, filter)
}

/**
 * Takes no delay amount. FunctionLinear receives only the unit, so the wait is derived from the
 * retry index alone.
 */
fun <T: Any> Observable<T>.retryByLinear(count: Int = INFINITE_RETRY_COUNT,
                                         delayUnit: TimeUnit = DEFAULT_UNIT,
                                         scheduler: Scheduler = Schedulers.computation(),
                                         filter: (Throwable) -> Boolean = DEFAULT_FILTER): Observable<T> {
    return this.retryByCustom(FunctionLinear(delayUnit), count, scheduler, filter)
}

/**
 * Unlike its siblings, the retry count is the third parameter, after base and unit, so positional
 * calls must order arguments differently.
 */
fun <T: Any> Observable<T>.retryByExpBackoff(base: Double = DEFAULT_EXP_BASE,
                                             delayUnit: TimeUnit = DEFAULT_UNIT,
                                             retryCount: Int = INFINITE_RETRY_COUNT,
                                             scheduler: Scheduler = Schedulers.computation(),
                                             filter: (Throwable) -> Boolean = DEFAULT_FILTER): Observable<T> {
    return this.retryByCustom(FunctionExpBackoff(base, delayUnit), retryCount, scheduler, filter)
}

fun <T: Any> Observable<T>.retryByCustom(function: (retryCount: Int) -> Delay,
                                         count: Int,
                                         scheduler: Scheduler,
                                         filter: (Throwable) -> Boolean): Observable<T> {
    // ObservableRetryWhen gets the delay function, count, filter and scheduler. retryWhen
    // resubscribes to the source each time the stream it returns emits.
    @Suppress("UNCHECKED_CAST")
    return this.retryWhen(ObservableRetryWhen(function, count, filter, scheduler))
}
