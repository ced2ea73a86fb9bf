/*
 * Retrofit calls to the v2 slice and track paths of one device; each posts its request as the body
 * and fills the device id into the path.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.model.track.SlicesRequest
import ru.bravania.lib.slnet.model.track.SlicesResponse
import ru.bravania.lib.slnet.model.track.TracksRequest
import ru.bravania.lib.slnet.model.track.TracksResponse

interface SlnetTrackService : SlnetService {

    @POST("v2/device/{id}/slices")
    fun getSlices(@Path("id") deviceId: Long, @Body request: SlicesRequest): Single<SlicesResponse>

    @POST("v2/device/{id}/tracks")
    fun getTracks(@Path("id") deviceId: Long, @Body request: TracksRequest): Single<TracksResponse>
}
