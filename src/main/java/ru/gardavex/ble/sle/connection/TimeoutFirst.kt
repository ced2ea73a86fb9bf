/*
 * Wraps an Observable so that it fails with a TimeoutException if no first item arrives within the
 * given time on the given scheduler. apply starts a one-shot timer and subscribes to the source at
 * the same time. The first item or a completion disposes the timer, and after that every item
 * passes through with no time limit.
 */
package ru.gardavex.ble.sle.connection

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The constructor is private, so instances come only from create.
 */
class TimeoutFirst<T : Any> private constructor(
    private val timeout: Long,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler
) :
    ObservableTransformer<T, T> {

    companion object {

        @JvmStatic
        fun <T : Any> create(timeout: Long, timeUnit: TimeUnit, scheduler: Scheduler): TimeoutFirst<T> {
            return TimeoutFirst(
                timeout, timeUnit, scheduler
            )
        }
    }

    override fun apply(orig: Observable<T>): Observable<T> {
        return Observable.create { emitter ->
            val timerDisposable: Disposable = Single.timer(timeout, timeUnit, scheduler)
                .subscribe { _ ->
                    emitter.onError(TimeoutException("[TimeoutFirst] No first item after $timeout ${timeUnit.name}"))
                }

            val origDisposable: Disposable = orig.subscribe({ t ->
                emitter.onNext(t)
                // Only the first item needs to stop the timer; on later items it is already
                // disposed and this is skipped.
                if (!timerDisposable.isDisposed) timerDisposable.dispose()
            }, { error ->
                emitter.onError (error)
            }, {
                if (!timerDisposable.isDisposed) timerDisposable.dispose()
                emitter.onComplete()
            })

            // Runs when downstream disposes or the emitter terminates, so a timeout error also
            // unsubscribes from the source.
            emitter.setCancellable {
                if (!timerDisposable.isDisposed) timerDisposable.dispose()
                if (!origDisposable.isDisposed) origDisposable.dispose()
            }
        }
    }
}
