/*
 * Logs a failed remote feature request or cache write as an error under FeatureConfigRepository.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal object GetFeatureRemoteErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e("FeatureConfigRepository", "[getFeatureRemote] failed: %s", error)
    }
}
