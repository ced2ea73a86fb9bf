/*
 * Retrofit declarations for the application code and token endpoints, both GET calls with appId
 * and secret as query parameters. Their paths contain "application", so SlidClientHeader adds no
 * headers to them.
 */
package ru.bravania.lib.slid.internal

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.bravania.lib.slid.api.SlidService
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse

interface SlidAppService : SlidService  {

    @GET("apiV3/application/getCode")
    fun getAppCode(
            @Query("appId") appId: Long,
            @Query("secret") secret: String): Single<GetAppCodeResponse>

    @GET("apiV3/application/getToken")
    fun getAppToken(
            @Query("appId") appId: Long,
            @Query("secret") secret: String): Single<GetAppTokenResponse>

}
