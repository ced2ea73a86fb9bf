package ru.bravania.lib.ble.wintec

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import ru.bravania.lib.std.CustomThreadFactory

/**
 * This is created on first use and shared by every default component. Its single thread runs tasks
 * in order.
 */
internal val DEFAULT_SCHEDULER by lazy {
    Schedulers.from(Executors.newSingleThreadScheduledExecutor(CustomThreadFactory("wintec")))
}
