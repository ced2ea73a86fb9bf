/*
 * Logs a failed local map brands read as an error under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetMapBrandsLocalErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getMapBrandsLocal] failed: %s", error)
    }
}
