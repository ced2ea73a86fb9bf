/*
 * Logs the remote feature keys string at verbose level under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureKeysRemoteSuccessLogger : (String) -> Unit {
    override fun invoke(keys: String) {
        SLog.v("FeatureConfigRepository", "[getFeatureKeysRemote] succeed: %s", keys)
    }
}
