/*
 * Holds a history entry that carries a source and an error text alongside the shared id, time,
 * description, group and date fields.
 */
package ru.bravania.app.feature.device.history

import java.util.Date

import ru.bravania.sdk.history.domain.model.EventGroup

data class ItemHistoryDescriptionSourceError(
    override val id: Int,
    override val time: String,
    override val description: String,
    val source: String,
    val error: String,
    override val type: EventGroup,
    override val date: Date
) : ItemHistory()
