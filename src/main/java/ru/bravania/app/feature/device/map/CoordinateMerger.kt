/*
 * Groups coordinates that lie within `range` kilometres of a group's anchor point, keyed by the
 * anchor. A single coordinate becomes one group, and an empty collection gives an empty map. For
 * each index i, the loop rebuilds the list of coordinates not yet in any group, and list[i]
 * anchors group i, taking in each other unassigned point closer than `range`. For example, with
 * points A and B far apart, pass 0 yields [A] and pass 1 finds only [B], so the result is {A: [A],
 * B: [B]}.
 */
package ru.bravania.app.feature.device.map

import ru.bravania.sdk.common.geo.GeoCoordinate

object CoordinateMerger {

    fun merge(coordinates: Collection<GeoCoordinate>, range: Double = 0.05): Map<GeoCoordinate, List<GeoCoordinate>> {
        val results = HashMap<Int, List<GeoCoordinate>>()
        if (coordinates.size == 1) {
            results[0] = coordinates.toList()
        } else {
            coordinates.forEachIndexed { i, _ ->
                // coordinates not yet assigned to any group
                val list = ArrayList<GeoCoordinate>()
                coordinates.forEachIndexed { _, coordinate ->
                    if (results.isEmpty() || results.values.filter { it.contains(coordinate) }.isEmpty()) {
                        list.add(coordinate)
                    }
                }
                for (j in list.indices) {
                    if (list.getOrNull(i) != null) {
                        if (i != j) {
                            val distance = list[i].distanceTo(list[j]).toKilometers()
                            val group = results[i]
                            if (group == null || group.isEmpty()) {
                                results[i] = listOf(list[i])
                                if (distance < range) {
                                    results[i] = results[i]?.plus(list[j]) ?: listOf(list[j])
                                }
                            } else if (distance < range) {
                                results[i] = results[i]?.plus(list[j]) ?: listOf(list[j])
                            }
                        }
                    } else {
                        results[i] = results[i]?.plus(list[j]) ?: listOf(list[j])
                        break
                    }
                }
            }
        }
        // Each key is a new coordinate built from the group's first member, which is its anchor.
        val resultsByGeoCoordinate = LinkedHashMap<GeoCoordinate, List<GeoCoordinate>>()
        results.forEach {
            resultsByGeoCoordinate[GeoCoordinate(it.value.first().latitude, it.value.first().longitude)] = it.value
        }
        return resultsByGeoCoordinate
    }
}
