package ru.bravania.lib.std.reactive.retry

import java.util.concurrent.TimeUnit

/**
 * Default base for retryByExpBackoff.
 */
const val DEFAULT_EXP_BASE = 4.0
/**
 * Sentinel count meaning retries never stop.
 */
const val INFINITE_RETRY_COUNT = -1
/**
 * Count used by retryOnce.
 */
const val SINGLE_RETRY_COUNT = 1

/**
 * default delay represented as an interval measured with [DEFAULT_UNIT]s (default [TimeUnit.SECONDS])
 */
const val DEFAULT_DELAY = 2L

val DEFAULT_UNIT = TimeUnit.SECONDS

/**
 * default filter for accept all exceptions
 */
val DEFAULT_FILTER: (Throwable) -> Boolean = { true }
