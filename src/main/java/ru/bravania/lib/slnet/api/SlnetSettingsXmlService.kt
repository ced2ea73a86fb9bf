/*
 * Declares Retrofit endpoints for reading and writing device variables and fetching device files.
 * slpRead posts a set of variable ids and emits their Variables. slpWrite posts TypedVariables.
 * Ability and file-hash lookups return single parsed responses. A hash from a hashes response can
 * then be passed to getFile to download that file's content.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.GetDeviceAbilities
import ru.bravania.lib.slnet.model.device.GetFileHashesResponse
import ru.bravania.lib.slnet.model.device.InputVariableIds
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variables

interface SlnetSettingsXmlService : SlnetService {

    @POST("v1/device/{id}/slp_read")
    fun slpRead(@Path("id") deviceId: Long,
                @Body input: InputVariableIds): Single<Variables>

    @POST("v1/device/{id}/slp_write")
    fun slpWrite(@Path("id") deviceId: Long,
                 @Body variables: TypedVariables): Single<None>

    @GET("v1/device/{id}/abilities")
    fun getAbilities(@Path("id") deviceId: Long): Single<GetDeviceAbilities>

    @GET("v1/device/{id}/mobfiles/hashes")
    fun getFileHashes(@Path("id") deviceId: Long): Single<GetFileHashesResponse>

    /**
     * Unlike the v1 call, this one adds a version string as a second path segment.
     */
    @GET("v2/device/{id}/mobfiles/hashes/{version}")
    fun getFileHashesV2(@Path("id") deviceId: Long,
                        @Path("version") version: String): Single<GetFileHashesResponse>

    @Streaming
    @GET("v1/device/{id}/mobfiles/getfile/{hash}")
    fun getFile(@Path("id") deviceId: Long, @Path("hash") hash: String): Observable<Response<ResponseBody>>
}
