/*
 * Supplies the default scheduler and log tag that the device state looper in this package uses.
 */
@file:JvmName("StateLooperImplKt")

package ru.bravania.lib.slnet.looper

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import ru.bravania.lib.std.CustomThreadFactory

/**
 * Every looper left on this default shares one thread, so their state results are handled one at a
 * time.
 */
internal val SCHEDULER: Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor(CustomThreadFactory("slnet-looper")))

private const val DEFAULT_DELAY: Long = 3

internal const val TAG: String = "DeviceLooper"
