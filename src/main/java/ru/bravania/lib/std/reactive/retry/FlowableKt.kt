package ru.bravania.lib.std.reactive.retry

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * repeat processing only once
 *
 * @param delay and [delayUnit] interval between repeat of call
 *
 * @return repeated [Flowable]
 */
fun <T> Flowable<T>.retryOnce(
    delay: Long = DEFAULT_DELAY,
    delayUnit: TimeUnit = DEFAULT_UNIT,
    scheduler: Scheduler = Schedulers.computation(),
    filter: (Throwable) -> Boolean = DEFAULT_FILTER
) = retryByConstant(SINGLE_RETRY_COUNT, delay, delayUnit, scheduler, filter)

/**
 * repeat processing with constant pause between repeats
 *
 * @param count number of repeats
 * @param delay and [delayUnit] interval between repeat of call
 * @param scheduler (thread) to be used for period delays between call
 *
 * @return repeated [Flowable]
 */
fun <T> Flowable<T>.retryByConstant(
    count: Int = INFINITE_RETRY_COUNT,
    delay: Long = DEFAULT_DELAY,
    delayUnit: TimeUnit = DEFAULT_UNIT,
    scheduler: Scheduler = Schedulers.computation(),
    filter: (Throwable) -> Boolean = DEFAULT_FILTER
) = retryByCustom(FunctionConstant(delay, delayUnit), count, scheduler, filter)

/**
 * repeat of processing with linear augmentation of pause between calls
 *
 * @param count number of repeats
 * @param delayUnit unit of the pause between repeats
 * @param scheduler (thread) to be used for period delays between call
 *
 * @return repeated [Flowable]
 */
fun <T> Flowable<T>.retryByLinear(
    count: Int = INFINITE_RETRY_COUNT,
    delayUnit: TimeUnit = DEFAULT_UNIT,
    scheduler: Scheduler = Schedulers.computation(),
    filter: (Throwable) -> Boolean = DEFAULT_FILTER
) = retryByCustom(FunctionLinear(delayUnit), count, scheduler, filter)

/**
 * Repeats processing with a pause that grows with the retry number, driven by base (default 4.0)
 * and delayUnit. Unlike the other helpers, the count comes after delayUnit and is named
 * retryCount, so positional arguments are not interchangeable. By default it retries on every
 * error, without limit, and waits on the computation scheduler.
 */
fun <T> Flowable<T>.retryByExpBackoff(
    base: Double = DEFAULT_EXP_BASE,
    delayUnit: TimeUnit = DEFAULT_UNIT,
    retryCount: Int = INFINITE_RETRY_COUNT,
    scheduler: Scheduler = Schedulers.computation(),
    filter: (Throwable) -> Boolean = DEFAULT_FILTER
) = retryByCustom(FunctionExpBackoff(base, delayUnit), retryCount, scheduler, filter)

/**
 * repeats processing with the customization of:
 * - delay;
 * - number of repeats
 * - execution thread
 *
 * @param function that transforms retry number(order) to the [Delay] interval
 *
 * @return repeated [Flowable]
 */
fun <T> Flowable<T>.retryByCustom(
    function: (Int) -> Delay,
    count: Int,
    scheduler: Scheduler,
    filter: (Throwable) -> Boolean
) = retryWhen(
    FlowableRetryWhen(
        function,
        count,
        filter,
        scheduler
    )
)
