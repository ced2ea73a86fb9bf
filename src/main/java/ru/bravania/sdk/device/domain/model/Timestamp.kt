package ru.bravania.sdk.device.domain.model

import java.util.Date

sealed class Timestamp

object TimestampEmpty : Timestamp()

/**
 * A moment in epoch milliseconds.
 */
data class TimestampImpl(val millis: Long) : Timestamp() {
    val date: Date get() = Date(millis)
}
