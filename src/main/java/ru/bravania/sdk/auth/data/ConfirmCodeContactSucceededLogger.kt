/*
 * Logs a successful code confirmation at debug level, pairing the contact id fixed at construction
 * with the resulting, possibly null, AuthEntity.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.data.db.AuthEntity

internal class ConfirmCodeContactSucceededLogger constructor(
    private val contactId: Long
) : Function1<AuthEntity?, Unit> {

    override operator fun invoke(entity: AuthEntity?) {
        SLog.d("AuthRepository", "#confirmCode; succeed(%s): %s", contactId, entity)
    }
}
