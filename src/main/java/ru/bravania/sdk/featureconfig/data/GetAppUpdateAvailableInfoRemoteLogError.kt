/*
 * Passes a failure of fetching the app-update-available info remotely to SLog.e with the
 * repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetAppUpdateAvailableInfoRemoteLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getAppUpdateAvailableInfoRemote] failed: %s", e)
    }
}
