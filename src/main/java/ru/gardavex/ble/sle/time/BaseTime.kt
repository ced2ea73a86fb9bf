package ru.gardavex.ble.sle.time

/**
 * The unit counts time in seconds from 2000-01-01T00:00:00Z; this is that instant in epoch ms.
 */
val baseTime: Long = 946_684_800_000L
