/*
 * Traffic lookup for a point: the implementation passes the coordinates straight to the repository
 * and returns its Single unchanged.
 */
package ru.bravania.sdk.maps.domain

import io.reactivex.Single
import ru.bravania.sdk.maps.domain.model.Coordinates
import ru.bravania.sdk.maps.domain.model.TrafficData

interface MapsInteractor {

    fun getTrafficScore(coordinates: Coordinates): Single<TrafficData>
}

internal class MapsInteractorImpl(private val repository: MapsRepository) : MapsInteractor {

    override fun getTrafficScore(coordinates: Coordinates): Single<TrafficData> =
        repository.getTrafficScore(coordinates)
}
