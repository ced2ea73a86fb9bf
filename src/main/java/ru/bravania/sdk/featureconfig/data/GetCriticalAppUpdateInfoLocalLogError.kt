/*
 * Passes a failure of reading the local critical-app-update info to SLog.e with the repository
 * tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetCriticalAppUpdateInfoLocalLogError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e("FeatureConfigRepository", "[getCriticalAppUpdateInfoLocal] failed: %s", e)
    }
}
