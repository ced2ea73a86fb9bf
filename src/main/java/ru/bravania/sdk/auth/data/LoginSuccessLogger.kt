/*
 * Debug-logs the resulting auth entity, formatted through %s, with a login-succeeded message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthEntity

internal object LoginSuccessLogger : (AuthEntity) -> Unit {
    override fun invoke(entity: AuthEntity) = SLog.d("AuthRepository", "#login; succeed: %s", entity)
}
