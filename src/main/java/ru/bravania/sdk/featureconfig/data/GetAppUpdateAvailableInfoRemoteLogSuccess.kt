/*
 * Passes the remotely fetched app-update-available value, which may be null, to SLog.v under the
 * repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetAppUpdateAvailableInfoRemoteLogSuccess : (String?) -> Unit {
    override fun invoke(value: String?) {
        SLog.v("FeatureConfigRepository", "[getAppUpdateAvailableInfoRemote] succeed: %s", value)
    }
}
