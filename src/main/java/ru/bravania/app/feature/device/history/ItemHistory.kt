/*
 * Declares the id, time, description, event group and date that every history row subtype must
 * supply.
 */
package ru.bravania.app.feature.device.history

import java.util.Date
import ru.bravania.sdk.history.domain.model.EventGroup

sealed class ItemHistory {
    abstract val id: Int
    abstract val time: String
    abstract val description: String
    abstract val type: EventGroup
    abstract val date: Date
}
