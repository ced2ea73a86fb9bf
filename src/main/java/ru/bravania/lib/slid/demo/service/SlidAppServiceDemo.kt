/*
 * Answers app code and token requests from SlidDataHolder with no network call, logging only the
 * appId and never reading the secret.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.internal.SlidAppService
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse

class SlidAppServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidAppService {
    override fun getAppCode(appId: Long, secret: String): Single<GetAppCodeResponse> =
        Single.fromCallable {
            SLog.v(TAG, "[getAppCode] #demo; appId: %s", appId)
            // The holder is read inside fromCallable on each subscription, so resubscribing picks
            // up any change to appCode made after getAppCode was called.
            GetAppCodeResponse(dataHolder.appCode)
        }

    override fun getAppToken(appId: Long, secret: String): Single<GetAppTokenResponse> =
        Single.fromCallable {
            SLog.v(TAG, "[getAppToken] #demo; appId: %s", appId)
            GetAppTokenResponse(dataHolder.appToken)
        }

    companion object {
        private const val TAG = "SlidAppServiceDemo"
    }
}
