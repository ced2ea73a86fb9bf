/*
 * Passes a failure of the feature-config fetch to SLog.e under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class FetchFeatureConfigLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getFeatureConfig] failed: %s", e)
    }
}
