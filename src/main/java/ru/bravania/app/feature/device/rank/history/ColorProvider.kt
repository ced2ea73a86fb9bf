package ru.bravania.app.feature.device.rank.history

/**
 * Colour of a score, from its cluster among clusterCount clusters (1 is the worst).
 */
interface ColorProvider {

    fun getColor(clusterCount: Int, cluster: Int): Int
}
