/*
 * Logs the cached feature string at verbose level under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureLocalSuccessLogger : (String) -> Unit {
    override fun invoke(feature: String) {
        SLog.v("FeatureConfigRepository", "[getFeatureLocal] keys: %s", feature)
    }
}
