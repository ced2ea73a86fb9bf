/*
 * Retrofit interface for a per-device key-value store under v2/device/{id}/any with JsonObject
 * values. It can read one key, write one key, list all keys, and clear the store.
 */
package ru.bravania.lib.slnet.internal

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.any.AnyResponse

interface SlnetStorageService : SlnetService {

    /*
     * POST: v2/device/{id}/any/
     */

    @Throws(SlnetDemoException::class)
    @POST("v2/device/{id}/any/")
    fun clear(
        @Path("id") deviceId: Long,
        @Body value: JsonObject = JsonObject().apply { add("any", JsonObject()) }
    ): Single<AnyResponse>

    /*
     * GET: v2/device/{id}/any/{key}
     */

    @GET("v2/device/{id}/any/{key}")
    fun get(
        @Path("id") deviceId: Long,
        @Path("key") key: String
    ): Single<JsonObject>

    /*
     * POST: v2/device/{id}/any/{key}
     */

    @POST("v2/device/{id}/any/{key}")
    fun put(
        @Path("id") deviceId: Long,
        @Path("key") key: String,
        @Body value: JsonObject
    ): Single<AnyResponse>

    /*
     * GET: v2/device/{id}/any
     */

    @Throws(SlnetDemoException::class)
    @GET("v2/device/{id}/any")
    fun all(
        @Path("id") deviceId: Long
    ): Single<AnyResponse>

}
