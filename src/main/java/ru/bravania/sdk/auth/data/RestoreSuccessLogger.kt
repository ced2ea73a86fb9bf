/*
 * Logs a successful restore with the stored AuthEntity, after authDao.insert has completed.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthEntity

internal object RestoreSuccessLogger : Function1<AuthEntity, Unit> {
    override fun invoke(entity: AuthEntity) {
        SLog.d("AuthRepository", "#restore; succeed: %s", entity)
    }
}
