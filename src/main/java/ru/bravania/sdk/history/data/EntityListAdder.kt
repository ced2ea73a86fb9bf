/*
 * Adds each batch of event entities it receives to the one list fixed at construction, so repeated
 * calls build up that list in arrival order.
 */
package ru.bravania.sdk.history.data

import ru.bravania.sdk.history.data.db.EventEntity

private class EntityListAdder(private val list: ArrayList<EventEntity>) :
    (Collection<EventEntity>) -> Unit {
    override fun invoke(entities: Collection<EventEntity>) {
        list.addAll(entities)
    }
}
