/*
 * Logs a failed local feature keys read as an error under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureKeysLocalErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getFeatureKeysLocal] failed: %s", error)
    }
}
