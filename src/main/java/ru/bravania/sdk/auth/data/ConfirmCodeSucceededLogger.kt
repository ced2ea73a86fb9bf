/*
 * Logs a successful code confirmation at debug level together with the resulting Authentication,
 * which may be null.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.domain.model.Authentication

internal object ConfirmCodeSucceededLogger : Function1<Authentication?, Unit> {

    override operator fun invoke(authentication: Authentication?) {
        SLog.d("AuthRepository", "#confirmCode; succeed: %s", authentication)
    }
}
