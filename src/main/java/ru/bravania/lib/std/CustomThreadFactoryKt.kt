/*
 * Process-wide counter that gives each CustomThreadFactory a distinct pool number, starting at 1.
 */
package ru.bravania.lib.std

import java.util.concurrent.atomic.AtomicInteger

internal val POOL_NUMBER = AtomicInteger(1)
