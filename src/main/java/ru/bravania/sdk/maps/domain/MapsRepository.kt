/*
 * Source of traffic data for one pair of coordinates, as a single result.
 */
package ru.bravania.sdk.maps.domain

import io.reactivex.Single
import ru.bravania.sdk.maps.domain.model.Coordinates
import ru.bravania.sdk.maps.domain.model.TrafficData

interface MapsRepository {

    fun getTrafficScore(coordinates: Coordinates): Single<TrafficData>
}
