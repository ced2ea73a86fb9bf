/*
 * Passes a failure of the remote critical-app-update fetch to SLog.e with the repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetCriticalAppUpdateInfoRemoteLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getCriticalAppUpdateInfoRemote] failed: %s", e)
    }
}
