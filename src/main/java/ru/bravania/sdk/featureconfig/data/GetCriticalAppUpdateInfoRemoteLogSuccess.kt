/*
 * Passes the remotely fetched critical-app-update value, which may be null, to SLog.v under the
 * repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetCriticalAppUpdateInfoRemoteLogSuccess : (String?) -> Unit {
    override fun invoke(value: String?) {
        SLog.v("FeatureConfigRepository", "[getCriticalAppUpdateInfoRemote] succeed: %s", value)
    }
}
