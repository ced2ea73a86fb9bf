package ru.bravania.app.util

/**
 * Formats a time span given in seconds.
 */
interface ElapsedTimeFormatter {

    /** The span as text, "MM:SS" or "H:MM:SS". */
    fun formatElapsedTime(seconds: Long): String

    /** The minutes within the hour of the span. */
    fun formatElapsedTimeMinutes(seconds: Int): Int

    /** The whole hours of the span. */
    fun formatElapsedTimeHours(seconds: Int): Int
}
