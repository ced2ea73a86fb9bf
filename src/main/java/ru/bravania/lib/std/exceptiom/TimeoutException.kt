package ru.bravania.lib.std.exceptiom

import java.util.concurrent.TimeUnit

/**
 * A wait of [timeout] [timeUnit] in [tag] that ran out.
 */
class TimeoutException(
    tag: String,
    val timeout: Long,
    val timeUnit: TimeUnit
) : java.util.concurrent.TimeoutException("[$tag] timeout: $timeout $timeUnit")
