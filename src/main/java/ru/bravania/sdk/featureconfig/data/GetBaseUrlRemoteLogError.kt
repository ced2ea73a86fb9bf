/*
 * Passes a failure of the remote base-URL fetch to SLog.e with the repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetBaseUrlRemoteLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getBaseUrlRemote] failed: %s", e)
    }
}
