/*
 * A history row that adds a source string to the base ItemHistory fields; as a data class, its
 * equality compares every field.
 */
package ru.bravania.app.feature.device.history

import java.util.Date
import ru.bravania.sdk.history.domain.model.EventGroup

data class ItemHistoryDescriptionSource(
    override val id: Int,
    override val time: String,
    override val description: String,
    val source: String,
    override val type: EventGroup,
    override val date: Date
) : ItemHistory()
