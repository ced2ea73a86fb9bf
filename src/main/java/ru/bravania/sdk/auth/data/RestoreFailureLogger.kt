/*
 * Logs a failed restore with its raw error under the AuthRepository tag.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object RestoreFailureLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        SLog.e("AuthRepository","#restore; failed: %s", e)
    }
}
