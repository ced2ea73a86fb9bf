/*
 * One history record: two ids, its group, text fields and its time.
 */
package ru.bravania.sdk.history.domain.model

import java.util.Date

data class Event(
    val id: Int,
    val eventId: Int,
    val group: EventGroup,
    val description: String,
    val source: String,
    val error: String,
    val date: Date
)
