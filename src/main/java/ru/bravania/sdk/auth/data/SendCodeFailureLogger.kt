/*
 * Logs sendCode(contactId) failures with the raw error, before mapToDomainError translates it.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object SendCodeFailureLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        SLog.e("AuthRepository", "#sendCode; failed: %s", e)
    }
}
