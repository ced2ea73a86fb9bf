package ru.bravania.lib.maps

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.bravania.lib.maps.models.TrafficScoreResponse

/**
 * Клиент сервиса карт.
 */
class MapsClient(val traffic: TrafficService)

interface TrafficService {

    /**
     * Traffic score at the point, with the city it lies in.
     */
    @GET("traffic/score")
    fun getScore(@Query("lat") latitude: Double, @Query("lon") longitude: Double): Single<TrafficScoreResponse>
}
