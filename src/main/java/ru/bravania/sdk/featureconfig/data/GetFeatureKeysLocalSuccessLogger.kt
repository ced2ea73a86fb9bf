/*
 * Logs the cached feature keys string at verbose level under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureKeysLocalSuccessLogger : (String) -> Unit {
    override fun invoke(keys: String) {
        SLog.v("FeatureConfigRepository", "[getFeatureKeysLocal] keys: %s", keys)
    }
}
