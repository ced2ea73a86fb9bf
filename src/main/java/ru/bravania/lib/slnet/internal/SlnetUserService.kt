/*
 * Retrofit interface for account-level endpoints keyed by user id. It fetches the user's devices,
 * adds devices, trackers and push tokens, deletes devices, and accepts device transfers. Several
 * methods share a path and differ only in body type.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.user.ActivationCodeData
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceData
import ru.bravania.lib.slnet.model.user.DeviceId
import ru.bravania.lib.slnet.model.user.GetDevicesResponse
import ru.bravania.lib.slnet.model.user.HereData
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.slnet.model.user.TransferDeviceData

interface SlnetUserService : SlnetService {

    /*
     * GET: v3/user/{id}/data
     */

    @GET("v3/user/{id}/data")
    fun getDevices(
        @Path("id") userId: Long
    ): Single<GetDevicesResponse>

    /*
     * POST: /json/v1/user/{id}/move_device_without_gsm
     */

    @POST("/json/v1/user/{id}/move_device_without_gsm")
    fun addDevice(
        @Path("id") userId: Long,
        @Body data: DeviceData
    ): Single<None>

    /*
     * POST: v1/user/{id}/mobile_tracker
     */

    @POST("v1/user/{id}/mobile_tracker")
    fun addTracker(
        @Path("id") userId: Long,
        @Body data: TrackerData
    ): Single<None>

    /*
     * POST: user/{id}/add_token
     */

    @POST("user/{id}/add_token")
    fun addToken(
        @Path("id") userId: Long?,
        @Body data: TokenData
    ): Single<None>

    /*
     * POST: user/{id}/del_device
     */

    @POST("user/{id}/del_device")
    fun deleteDevice(
        @Path("id") userId: Long?,
        @Body id: DeviceId
    ): Single<None>

    /*
     * POST: user/{id}/add_device
     */

    @POST("user/{id}/add_device")
    fun addBeacon(
        @Path("id") userId: Long,
        @Body data: BeaconData
    ): Single<None>

    /*
     * POST: user/{id}/add_device
     */

    @POST("user/{id}/add_device")
    fun addHere(
        @Path("id") userId: Long,
        @Body data: HereData
    ): Single<None>

    /*
     * POST: user/{id}/add_device
     */

    @POST("user/{id}/add_device")
    fun addSigmod(
        @Path("id") userId: Long,
        @Body data: SigmodData
    ): Single<None>

    /*
     * POST: v2/user/{id}/accept_move
     */

    @POST("v2/user/{id}/accept_move")
    fun transferDevice(
        @Path("id") userId: Long,
        @Body data: TransferDeviceData
    ): Single<None>

    /*
     * POST: v2/user/{id}/accept_move
     */

    @POST("v2/user/{id}/accept_move")
    fun addDeviceByActivationCode(
        @Path("id") userId: Long,
        @Body data: ActivationCodeData,
    ): Single<None>

}
