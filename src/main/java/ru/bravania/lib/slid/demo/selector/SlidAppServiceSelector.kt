/*
 * Routes app-code and app-token requests to either the real or the demo SlidAppService. It checks
 * the DemoProvider flag on each call and logs the flag before choosing.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.internal.SlidAppService
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse

class SlidAppServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidAppService,
        private val demo: SlidAppService
) : SlidAppService {

    override fun getAppCode(appId: Long, secret: String): Single<GetAppCodeResponse> {
        // The verbose log records the flag and appId but leaves secret out.
        SLog.v("SlidAppServiceSelector", "[getAppCode] #demo; isDemoEnabled: %s, appId: %s", provider.isDemoEnabled(), appId)
        return if (provider.isDemoEnabled()) demo.getAppCode(appId, secret)
        else origin.getAppCode(appId, secret)
    }

    override fun getAppToken(appId: Long, secret: String): Single<GetAppTokenResponse> {
        SLog.v("SlidAppServiceSelector", "[getAppToken] #demo; isDemoEnabled: %s, appId: %s", provider.isDemoEnabled(), appId)
        return if (provider.isDemoEnabled()) demo.getAppToken(appId, secret)
        else origin.getAppToken(appId, secret)
    }

}
