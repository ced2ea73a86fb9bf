/*
 * Logs the URLs returned by a successful base URL lookup at verbose level.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.featureconfig.domain.model.Urls

internal object BaseUrlSuccessLogger : (Urls) -> Unit {
    override fun invoke(urls: Urls) {
        SLog.v("BravaNia", "[getBaseUrl] succeed: %s", urls)
    }
}
