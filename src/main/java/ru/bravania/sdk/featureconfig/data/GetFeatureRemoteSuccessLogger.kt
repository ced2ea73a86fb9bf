/*
 * Logs the remote feature string at verbose level under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureRemoteSuccessLogger : (String) -> Unit {
    override fun invoke(feature: String) {
        SLog.v("FeatureConfigRepository", "[getFeatureRemote] succeed: %s", feature)
    }
}
