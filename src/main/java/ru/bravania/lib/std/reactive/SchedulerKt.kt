package ru.bravania.lib.std.reactive

import io.reactivex.Scheduler

fun Scheduler.execute(action: () -> Unit) {
    // The returned Disposable is dropped, so the action cannot be cancelled.
    this.scheduleDirect(action)
}
