/*
 * Logs a failed remote feature keys request as an error under the FeatureConfigRepository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureKeysRemoteErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getFeatureKeysRemote] failed: %s", error)
    }
}
