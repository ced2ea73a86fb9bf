/*
 * Wraps the app-level service so callers never pass the raw app password: both calls send appId
 * together with an MD5 digest built from appPassword.
 */
package ru.bravania.lib.slid.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse
import ru.bravania.lib.std.strings.getMd5

internal class SlidAppServiceImpl(private val appId: Long,
                                      private val appPassword: String,
                                      private val delegate: ru.bravania.lib.slid.internal.SlidAppService) :ru.bravania.lib.slid.api.SlidAppService {
    override fun getAppCode(): Single<GetAppCodeResponse> = delegate.getAppCode(appId, appPassword.getMd5())
    /**
     * The digest covers the password followed by the caller's appCode in that order, so it differs
     * from the one sent by getAppCode.
     */
    override fun getAppToken(appCode: String): Single<GetAppTokenResponse> = delegate.getAppToken(appId, (appPassword + appCode).getMd5())
}
