/*
 * Retrofit calls for the trunk link of a device, all on one path. POST generates a link from the
 * request, GET reads the existing link, and DELETE removes it as a Completable with no body.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest
import ru.bravania.lib.slnet.model.trunk.TrunkLinkResponse

/**
 * SlnetTrunkServiceImpl forwards to this interface, and SlnetTrunkServiceDemo implements it for
 * demo mode.
 */
interface SlnetTrunkService : SlnetService {

    /*
     * POST: v1/device/{id}/trunk_link
     */

    @POST("v1/device/{id}/trunk_link")
    fun generateLink(
        @Path("id") deviceId: Long,
        @Body trunkLinkRequest: TrunkLinkRequest
    ): Single<TrunkLinkResponse>

    /*
     * GET: v1/device/{id}/trunk_link
     */

    @GET("v1/device/{id}/trunk_link")
    fun getExistingLink(
        @Path("id") deviceId: Long
    ): Single<TrunkLinkResponse>

    /*
     * DELETE: v1/device/{id}/trunk_link
     */

    @DELETE("v1/device/{id}/trunk_link")
    fun deleteLink(
        @Path("id") deviceId: Long
    ): Completable
}
