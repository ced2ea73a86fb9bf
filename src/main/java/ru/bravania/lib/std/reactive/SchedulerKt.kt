package ru.bravania.lib.std.reactive

import io.reactivex.Scheduler

fun Scheduler.execute(action: () -> Unit) {
    // The returned Disposable is dropped, so the action cannot be cancelled.
    this.scheduleDirect(action)
}

/**
 * The same as [Scheduler.execute], called as execute(scheduler) { ... }.
 */
@JvmName("executeOn")
fun execute(scheduler: Scheduler, action: () -> Unit) = scheduler.execute(action)
