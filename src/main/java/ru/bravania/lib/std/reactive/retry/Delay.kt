package ru.bravania.lib.std.reactive.retry

import java.util.concurrent.TimeUnit

/**
 * Pause before a repeat.
 */
data class Delay(val value: Long, val unit: TimeUnit)
