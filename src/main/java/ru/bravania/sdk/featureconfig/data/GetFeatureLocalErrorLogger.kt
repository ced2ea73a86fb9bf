/*
 * Logs a failed local feature read as an error under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureLocalErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getFeatureLocal] failed: %s", error)
    }
}
