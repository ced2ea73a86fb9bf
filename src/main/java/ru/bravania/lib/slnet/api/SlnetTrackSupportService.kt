/*
 * Retrofit calls to the v1 slice and track paths of one device, which SlnetTrackService posts to
 * under v2; here they use their own request and response types.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.model.tracksupport.GetSlicesResponse
import ru.bravania.lib.slnet.model.tracksupport.GetTracksResponse
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData

interface SlnetTrackSupportService : SlnetService {

    @POST("v1/device/{id}/slices")
    fun obtainSlices(@Path("id") deviceId: Long, @Body slicesData: SlicesData): Single<GetSlicesResponse>

    @POST("v1/device/{id}/tracks")
    fun obtainTracks(@Path("id") deviceId: Long, @Body request: TrackData): Single<GetTracksResponse>
}
