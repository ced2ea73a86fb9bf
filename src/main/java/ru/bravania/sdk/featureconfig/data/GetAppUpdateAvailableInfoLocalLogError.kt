/*
 * Passes a failure of reading the local app-update-available info to SLog.e with the repository
 * tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetAppUpdateAvailableInfoLocalLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getAppUpdateAvailableInfoLocal] failed: %s", e)
    }
}
