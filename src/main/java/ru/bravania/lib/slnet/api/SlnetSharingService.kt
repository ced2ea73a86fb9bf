package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.model.share.ShareDeviceRequest
import ru.bravania.lib.slnet.model.share.ShareDeviceResponse
import ru.bravania.lib.slnet.model.share.UnShareDeviceRequest

/**
 * Sharing a device with other users. Granting and revoking roles post to one path; the body type
 * tells them apart.
 */
interface SlnetSharingService : SlnetService {

    @POST("v1/device/{id}/share")
    fun shareDevice(@Path("id") deviceId: Long, @Body request: ShareDeviceRequest): Single<ShareDeviceResponse>

    @POST("v1/device/{id}/share")
    fun shareDevice(@Path("id") deviceId: Long, @Body request: UnShareDeviceRequest): Single<ShareDeviceResponse>

    @GET("v1/device/{id}/share")
    fun getUsersWithSharedDevice(@Path("id") deviceId: Long): Single<ShareDeviceResponse>

    /**
     * The current user gives up a device shared with them.
     */
    @POST("v1/device/{id}/detach")
    fun detachSharedDevice(@Path("id") deviceId: Long): Completable
}
