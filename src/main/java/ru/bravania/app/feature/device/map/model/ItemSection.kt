/*
 * Groups ordered map nodes with a path length and a lat/lng bounding box, and exposes first, last
 * and parking nodes.
 */
package ru.bravania.app.feature.device.map.model

data class ItemSection(
    val id: String,
    val name: String,
    val pathLength: Double,
    val nodes: List<ItemNode>,
    val minLat: Double,
    val maxLat: Double,
    val minLng: Double,
    val maxLng: Double,
) {
    /**
     * Computed once at construction, while first and last are read on each access and are null for
     * an empty list.
     */
    val parkingNodes: List<ItemNodeParking> = nodes.filterIsInstance<ItemNodeParking>()
    val last: ItemNode? get() = nodes.lastOrNull()
    val first: ItemNode? get() = nodes.firstOrNull()
    /**
     * Only id decides equality and hash, so sections sharing an id match even with different
     * nodes.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is ItemSection) id == other.id
        else false
    }
    override fun hashCode(): Int = id.hashCode()
}
