/*
 * Retrofit interface for per-device settings endpoints, each keyed by device id, returning an
 * RxJava Single or Completable. It covers the mobile view layout and the settings object.
 * Remote-start and shock-sensor updates exist in unversioned and v3 variants. It also covers the
 * transfer code, push config and device info.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.device.ClearDeviceInput
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.MobileView
import ru.bravania.lib.slnet.model.device.MobileViewResponse
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.ScreenElements
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.TransferCode

/**
 * The two setMobileView overloads post to the same path and differ only in body type, so Gson
 * serializes either a ScreenElements or a MobileView. The remote-start and sensor setters decode
 * their reply as Settings. getTransferCode is a POST that sends a ClearDeviceInput body.
 */
interface SlnetSettingsService : SlnetService {

    /*
     * GET: v3/device/{id}/mobile_view
     */
    @GET("v3/device/{id}/mobile_view")
    fun getMobileView(
        @Path("id") deviceId: Long
    ): Single<MobileViewResponse>

    /*
     * POST: v3/device/{id}/mobile_view
     */

    @POST("v3/device/{id}/mobile_view")
    fun setMobileView(
        @Path("id") deviceId: Long,
        @Body mobileView: ScreenElements
    ): Completable

    /*
     * POST: v3/device/{id}/mobile_view
     */

    @POST("v3/device/{id}/mobile_view")
    fun setMobileView(
        @Path("id") deviceId: Long,
        @Body mobileView: MobileView
    ): Completable

    /*
     * GET: v4/device/{id}/settings
     */

    @GET("v4/device/{id}/settings")
    fun getSettingsV4(
        @Path("id") deviceId: Long
    ): Single<Settings>

    /*
     * POST: device/{id}/settings/remote_start
     */

    @POST("device/{id}/settings/remote_start")
    fun setRemoteStart(
        @Path("id") deviceId: Long,
        @Body remoteStart: RemoteStart
    ): Single<Settings>
    /*
     * POST: device/{id}/settings/shock_sens
     */

    @POST("device/{id}/settings/shock_sens")
    fun setSensors(
        @Path("id") deviceId: Long,
        @Body sensors: Sensors
    ): Single<Settings>

    /*
     * POST: v3/device/{id}/settings/remote_start
     */

    @POST("v3/device/{id}/settings/remote_start")
    fun setRemoteStartV3(
        @Path("id") deviceId: Long,
        @Body remoteStart: RemoteStart
    ): Single<Settings>
    /*
     * POST: v3/device/{id}/settings/shock_sens
     */

    @POST("v3/device/{id}/settings/shock_sens")
    fun setSensorsV3(
        @Path("id") deviceId: Long,
        @Body sensors: Sensors
    ): Single<Settings>

    /*
     * POST: v2/device/{id}/move
     */

    @POST("v2/device/{id}/move")
    fun getTransferCode(
        @Path("id") deviceId: Long,
        @Body clearDevice: ClearDeviceInput
    ): Single<TransferCode>

    /**
     * Push config reading and writing share one path and differ only by HTTP method; the POST also
     * decodes its reply as PushConfig.
     */
    @GET("device/{id}/push_cfg")
    fun getPushConfig(
        @Path("id") deviceId: Long
    ): Single<PushConfig>

    @POST("device/{id}/push_cfg")
    fun setPushConfig(
        @Path("id") deviceId: Long,
        @Body pushConfig: PushConfig
    ): Single<PushConfig>

    /**
     * Info follows the same pattern: GET and POST on one unversioned path, with both replies
     * decoded as Info.
     */
    @GET("device/{id}/info")
    fun getInfo(
        @Path("id") deviceId: Long
    ): Single<Info>

    @POST("device/{id}/info")
    fun setInfo(
        @Path("id") deviceId: Long,
        @Body info: Info
    ): Single<Info>

}
