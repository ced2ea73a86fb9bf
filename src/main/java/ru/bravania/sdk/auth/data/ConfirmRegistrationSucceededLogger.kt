/*
 * Logs a successful registration confirmation at debug level with the resulting AuthEntity, which
 * may be null.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthEntity

internal object ConfirmRegistrationSucceededLogger : Function1<AuthEntity?, Unit> {

    override operator fun invoke(entity: AuthEntity?) {
        SLog.d("AuthRepository", "#confirmRegistration; succeed: %s", entity)
    }
}
