package ru.bravania.lib.std.reactive.retry

import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * The same pause before every repeat. Repeats are numbered from 1.
 */
class FunctionConstant(private val delay: Long, private val unit: TimeUnit) : (Int) -> Delay {
    override fun invoke(retryCount: Int) = Delay(delay, unit)
}

/**
 * Repeat n waits n units.
 */
class FunctionLinear(private val unit: TimeUnit) : (Int) -> Delay {
    override fun invoke(retryCount: Int) = Delay(retryCount.toLong(), unit)
}

/**
 * Repeat n waits base^n units.
 */
class FunctionExpBackoff(private val base: Double, private val unit: TimeUnit) : (Int) -> Delay {
    override fun invoke(retryCount: Int) = Delay(base.pow(retryCount).toLong(), unit)
}

/**
 * Number of the repeat that [error] asks for, or null when it must not be repeated.
 */
internal fun nextRetry(attempt: Int, count: Int, error: Throwable, filter: (Throwable) -> Boolean): Int? =
    if ((count == INFINITE_RETRY_COUNT || attempt <= count) && filter(error)) attempt else null
