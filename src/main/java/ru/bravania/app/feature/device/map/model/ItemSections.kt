/*
 * Holds a track split into sections, its bounding box and a range of visible section indices. The
 * derived lists and end nodes are computed once from items and visible, so a new range needs a new
 * instance.
 */
package ru.bravania.app.feature.device.map.model

import ru.bravania.app.feature.device.history.ItemHistory
import ru.bravania.app.feature.device.model.Period
import ru.bravania.sdk.common.geo.GeoCoordinate

data class ItemSections(
    val id: String,
    val items: List<ItemSection>,
    val minLat: Double,
    val maxLat: Double,
    val minLng: Double,
    val maxLng: Double,
    val visible: IntRange = IntRange(0, items.lastIndex),
    val eventMap: Map<GeoCoordinate, List<ItemHistory>> = emptyMap(),
    val drawSpeedTooltips: Boolean = false,
    val drawEventTooltips: Boolean = false,
    val prevPeriod: Period? = null
) {

    /**
     * Keeps only sections whose index lies in visible and joins their nodes in order; with visible
     * 1..2, only the nodes of sections 1 and 2 remain.
     */
    val visibleNodes: List<ItemNode> = items
        .filterIndexed { index, _ -> index in visible }
        .flatMap { it.nodes }

    val visibleParkingNodes: List<ItemNode> =
        visibleNodes.filterIsInstance(ItemNodeParking::class.java)

    val firstNode = items.firstOrNull()?.nodes?.firstOrNull() ?: ItemNodeEmpty
    val lastNode = items.lastOrNull()?.nodes?.lastOrNull() ?: ItemNodeEmpty

    /**
     * For an empty items list the default range is 0..-1, and getOrNull then yields ItemNodeEmpty
     * instead of throwing.
     */
    val firstVisibleNode = items.getOrNull(visible.first)?.nodes?.firstOrNull() ?: ItemNodeEmpty
    val lastVisibleNode = items.getOrNull(visible.last)?.nodes?.lastOrNull() ?: ItemNodeEmpty

    val visibleItems: List<ItemSection> =
        if(items.isEmpty()) emptyList<ItemSection>() else items.subList(visible.first, visible.last + 1)

    fun hasEventsOnNode(node: ItemNode): Boolean {
        val coordinate = GeoCoordinate(node.lat, node.lng)
        val hasEvent = eventMap.keys.any { coord ->
            coord.latitude == coordinate.latitude && coord.longitude == coordinate.longitude
        }
        // A node counts only when some key matches its latitude and longitude exactly and event
        // tooltips are switched on.
        return hasEvent && drawEventTooltips
    }

    override fun toString(): String = "ItemSections(id=$id, items[${items.size}], visible=$visible)"

    /**
     * Only id is compared, so instances that differ in visible or the flags are equal, and
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSections) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()
}
