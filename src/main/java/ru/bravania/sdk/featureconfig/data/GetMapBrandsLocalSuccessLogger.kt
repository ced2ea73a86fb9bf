/*
 * Logs the cached map brands string at verbose level under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetMapBrandsLocalSuccessLogger : (String) -> Unit {
    override fun invoke(mapBrands: String) {
        SLog.v("FeatureConfigRepository", "[getMapBrandsLocal] succeed: %s", mapBrands)
    }
}
