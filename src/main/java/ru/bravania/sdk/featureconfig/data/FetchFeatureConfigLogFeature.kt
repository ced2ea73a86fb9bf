/*
 * Hands each fetched Feature, which may be null, to SLog.v with the FeatureConfigRepository tag
 * and a getFeatureConfig prefix.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.featureconfig.domain.model.Feature

internal class FetchFeatureConfigLogFeature : (Feature?) -> Unit {
    override fun invoke(feature: Feature?) {
        SLog.v("FeatureConfigRepository", "[getFeatureConfig] feature: %s", feature)
    }
}
