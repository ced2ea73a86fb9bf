/*
 * Logs each authentication state it receives at verbose level under the auth-state observation
 * tag.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.domain.model.Authentication

internal object AuthStateLogger : (Authentication) -> Unit {
    override fun invoke(authentication: Authentication) {
        SLog.v("BravaNia", "[observeAuthState] state=%s", authentication)
    }
}
