/*
 * Logs a failed code confirmation at error level with the contact id fixed at construction and the
 * possibly null throwable.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal class ConfirmCodeContactFailedLogger constructor(
    private val contactId: Long
) : Function1<Throwable?, Unit> {

    override operator fun invoke(e: Throwable?) {
        SLog.e("AuthRepository", "#confirmCode; failed(%s): %s", contactId, e)
    }
}
