/*
 * Provides the default Rx scheduler that DefaultSleComponent uses when none is passed in.
 */
package ru.gardavex.ble.sle

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import ru.bravania.lib.std.CustomThreadFactory

internal val DEFAULT_SCHEDULER: Scheduler by lazy {
    // With one thread, all scheduled work runs serially.
    Schedulers.from(Executors.newSingleThreadScheduledExecutor(CustomThreadFactory("sle")))
}
