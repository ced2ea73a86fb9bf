package ru.bravania.lib.slid.api

import io.reactivex.Single
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse

/**
 * Authenticates the app itself: an app code, then an app token for it.
 */
interface SlidAppService {

    fun getAppCode(): Single<GetAppCodeResponse>

    fun getAppToken(appCode: String): Single<GetAppTokenResponse>
}
