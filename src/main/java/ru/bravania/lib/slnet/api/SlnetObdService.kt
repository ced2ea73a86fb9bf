/*
 * Declares Retrofit endpoints for OBD data about one device, addressed by its id in the path, each
 * emitting one parsed response through a Single.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

import ru.bravania.lib.slnet.model.obd.ObdErrors
import ru.bravania.lib.slnet.model.obd.ObdErrorsRequested
import ru.bravania.lib.slnet.model.obd.ObdParams

interface SlnetObdService : SlnetService {

    @GET("v1/device/{id}/obd_errors")
    fun getObdErrors(@Path("id") deviceId: Long): Single<ObdErrors>

    /**
     * Reads the device parameter CNTERR. The id is nullable here, but Retrofit rejects a null path
     * value when it builds the request.
     */
    @GET("v1/device/{id}/param/CNTERR")
    fun requestObdErrors(@Path("id") deviceId: Long?): Single<ObdErrorsRequested>

    @GET("v1/device/{id}/obd_params")
    fun getObdParams(@Path("id") deviceId: Long?): Single<ObdParams>
}
