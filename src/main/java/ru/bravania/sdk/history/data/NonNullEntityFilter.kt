/*
 * Drops null entries from a list of entities, keeping the rest in their original order.
 */
package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.data.db.EventEntity

internal object NonNullEntityFilter : (List<EventEntity?>) -> List<EventEntity> {
    override fun invoke(entities: List<EventEntity?>) = entities.filterNotNull()
}
