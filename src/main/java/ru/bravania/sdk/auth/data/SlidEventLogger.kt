/*
 * Logs every slid authentication event as it arrives, before filtering, under the AuthRepository
 * tag.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.auth.Authentication

internal object SlidEventLogger : Function1<Authentication, Unit> {
    override fun invoke(authentication: Authentication) {
        SLog.d("AuthRepository", "#slidEvents; emitted: %s", authentication)
    }

}
