/*
 * Retrofit call that posts AuthData to v2/auth/slid and returns the user id; SlnetAppServiceImpl
 * builds the AuthData from the SLID user id when the call is subscribed.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

interface SlnetAuthService : SlnetService {

    /*
     * POST: v2/auth/slid
     */

    @POST("v2/auth/slid")
    fun authenticate(
        @Body data: AuthData
    ): Single<UserIdResponse>
}
