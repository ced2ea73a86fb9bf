/*
 * Passes the remotely fetched base-URL string, possibly null, to SLog.v under the repository tag.
 */
package ru.bravania.sdk.featureconfig.data

import ru.bravania.lib.log.SLog

internal class GetBaseUrlRemoteLogSuccess : (String?) -> Unit {
    override fun invoke(value: String?) {
        SLog.v("FeatureConfigRepository", "[getBaseUrlRemote] succeed: %s", value)
    }
}
