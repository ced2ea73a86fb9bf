/*
 * Logs a failed getFeatureConfig stream as an error under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureConfigErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getFeatureConfig] failed: %s", error)
    }
}
