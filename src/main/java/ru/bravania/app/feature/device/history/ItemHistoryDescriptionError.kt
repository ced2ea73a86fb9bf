/*
 * A history row that adds an error string to the base ItemHistory fields, alongside the
 * description.
 */
package ru.bravania.app.feature.device.history

import java.util.Date
import ru.bravania.sdk.history.domain.model.EventGroup

data class ItemHistoryDescriptionError(
    override val id: Int,
    override val time: String,
    override val description: String,
    val error: String,
    override val type: EventGroup,
    override val date: Date
) : ItemHistory()
