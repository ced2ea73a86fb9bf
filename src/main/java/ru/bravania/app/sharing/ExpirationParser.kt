package ru.bravania.app.sharing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val MILLIS_IN_SECONDS = 1000

/** Formats this expiration time, given in seconds, as a local date string. */
fun Long.parseExpirationTime(): String {
    val dateFormat = SimpleDateFormat("EE, dd MMM HH:mm", Locale.getDefault())
    // Seconds to milliseconds, e.g. 60 becomes 60000; output follows the default locale and time
    // zone.
    return dateFormat.format(Date(this * MILLIS_IN_SECONDS))
}
