@file:JvmName("FlowableKt")

package ru.bravania.app.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * [countdownTimer] инвертирует таймер [Flowable.interval], начиная его со значения [timeout] и оканчивая значением 0
 * Например, если передать
 * - [timeout] = 3000
 * - [period] = 1000
 * - [unit] = [TimeUnit.MILLISECONDS]
 *
 * то вернется Flowable, который по подписке времени эммитит следующие значения:
 * 3000 - 2000 - 1000 - 0
 * (4 раза через интервалы 1000 мс)
 *
 * [timeout] должно делиться (продолжительность оставшейся во flowable работы с таймером, в терминах единиц [unit]) *без остатка* на [period]
 */
fun countdownTimer(
    initialDelay: Long = 0,
    period: Long,
    timeout: Long,
    unit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation()
): Flowable<Long> {
    // The remainder check runs on subscription and on the scheduler, so a bad pair reaches the
    // subscriber as onError rather than throwing here.
    return Completable.fromAction {
        // With a remainder the countdown would stop above 0: timeout 2500 and period 1000 would
        // give 2500, 1500, 500.
        if (timeout % period != 0L) {
            error("Division remainder ($timeout / $period) must be 0")
        }
    }.subscribeOn(scheduler)
        .andThen(Flowable.interval(initialDelay, period, unit, scheduler))
        .take(timeout / period + 1)
        .map { timeout - it * period }
        .takeWhile { it >= 0 }
}
