/*
 * Fetches a traffic score for a coordinate pair through the maps client and maps the response to a
 * city plus a score bucket. The request is subscribed on the injected scheduler. Any failure in
 * the request or the mapping becomes TrafficData.empty, so callers never receive an error.
 */
package ru.bravania.sdk.maps.data

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.maps.MapsClient
import ru.bravania.lib.maps.models.TrafficScoreResponse
import ru.bravania.sdk.maps.domain.MapsRepository
import ru.bravania.sdk.maps.domain.model.City
import ru.bravania.sdk.maps.domain.model.CityEmpty
import ru.bravania.sdk.maps.domain.model.CityImpl
import ru.bravania.sdk.maps.domain.model.Coordinates
import ru.bravania.sdk.maps.domain.model.TrafficData
import ru.bravania.sdk.maps.domain.model.TrafficScore
import ru.bravania.sdk.maps.domain.model.TrafficScoreEmpty
import ru.bravania.sdk.maps.domain.model.TrafficScoreHigh
import ru.bravania.sdk.maps.domain.model.TrafficScoreLow
import ru.bravania.sdk.maps.domain.model.TrafficScoreNormal

private const val MULTIPLIER: Int = 10
private const val LOW_TRAFFIC_THRESHOLD = 0
private const val NORMAL_TRAFFIC_THRESHOLD = 4
private const val HIGH_TRAFFIC_THRESHOLD = 8

internal class MapsRepositoryImpl(
    private val mapsClient: MapsClient,
    private val scheduler: Scheduler
) : MapsRepository {

    override fun getTrafficScore(coordinates: Coordinates): Single<TrafficData> =
        mapsClient.traffic
            .getScore(coordinates.latitude, coordinates.longitude)
            .map { it.toDomain() }
            .onErrorReturn { TrafficData.empty }
            .subscribeOn(scheduler)

    private fun TrafficScoreResponse.toDomain(): TrafficData {
        val city: City = city?.let { CityImpl(it) } ?: CityEmpty

        // A missing score still keeps the resolved city, with an empty score.
        val score = score ?: return TrafficData(city, TrafficScoreEmpty)

        // Scaling and converting to Int gives a whole number: 0.35 gives 3 (low), 0.55 gives 5
        // (normal), and 0.95 gives 9 (high).
        val value = (score * MULTIPLIER).toInt()
        // Values below zero match no bucket and fall through to TrafficScoreEmpty.
        val trafficScore: TrafficScore = when {
            value >= LOW_TRAFFIC_THRESHOLD && value < NORMAL_TRAFFIC_THRESHOLD -> TrafficScoreLow(value)
            value in NORMAL_TRAFFIC_THRESHOLD until HIGH_TRAFFIC_THRESHOLD -> TrafficScoreNormal(value)
            value >= HIGH_TRAFFIC_THRESHOLD -> TrafficScoreHigh(value)
            else -> TrafficScoreEmpty
        }

        return TrafficData(city, trafficScore)
    }
}
