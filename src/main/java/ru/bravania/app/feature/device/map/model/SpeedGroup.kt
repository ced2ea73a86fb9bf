package ru.bravania.app.feature.device.map.model

/**
 * A run of consecutive track nodes with the same speed index, drawn in one colour.
 */
data class SpeedGroup(
    val speedIndex: Int,
    val nodes: List<ItemNode>
)

/**
 * Splits the nodes into runs of equal speed index, in track order. Each run after the first
 * starts at the last node of the run before it, so the drawn runs join without a gap.
 */
fun groupBySpeedIndex(nodes: List<ItemNode>): List<SpeedGroup> {
    val groups = mutableListOf<SpeedGroup>()
    var current = mutableListOf<ItemNode>()
    var currentIndex = 0
    nodes.forEach { node ->
        if (current.isEmpty()) {
            currentIndex = node.speedIndex
        } else if (node.speedIndex != currentIndex) {
            groups.add(SpeedGroup(currentIndex, current))
            current = mutableListOf(current.last())
            currentIndex = node.speedIndex
        }
        current.add(node)
    }
    if (current.isNotEmpty()) groups.add(SpeedGroup(currentIndex, current))
    return groups
}
