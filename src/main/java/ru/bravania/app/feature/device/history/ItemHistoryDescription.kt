/*
 * A history row that carries only the fields required by the ItemHistory base, adding none.
 */
package ru.bravania.app.feature.device.history

import java.util.Date
import ru.bravania.sdk.history.domain.model.EventGroup

data class ItemHistoryDescription(
    override val id: Int,
    override val time: String,
    override val description: String,
    override val type: EventGroup,
    override val date: Date
) : ItemHistory()
