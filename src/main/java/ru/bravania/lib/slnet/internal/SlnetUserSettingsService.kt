/*
 * Retrofit calls for the silent push setting of a user. GET reads and POST writes a SilentPushMode
 * at the same path, addressed by the SLNet user id, and the write answers with None.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.SilentPushMode

interface SlnetUserSettingsService : SlnetService {

    /*
     * GET: v1/user/{id}/silent_push
     */

    @GET("v1/user/{id}/silent_push")
    fun isSilentPushEnabled(
        @Path("id") userId: Long
    ): Single<SilentPushMode>

    /*
     * POST: v1/user/{id}/silent_push
     */

    @POST("v1/user/{id}/silent_push")
    fun setSilentPushMode(
        @Path("id") userId: Long,
        @Body silentPushMode: SilentPushMode
    ): Single<None>
}
