/*
 * Retrofit call that reads one device from the v3 data path; SlnetDeviceServiceImpl passes the
 * device id straight to it.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.device.GetDeviceResponse

interface SlnetDeviceService : SlnetService {

    /*
     * GET: v3/device/{id}/data
     */

    @GET("v3/device/{id}/data")
    fun getDevice(
        @Path("id") deviceId: Long
    ): Single<GetDeviceResponse>
}
