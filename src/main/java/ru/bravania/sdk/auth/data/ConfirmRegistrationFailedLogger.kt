/*
 * Logs a failed registration confirmation at error level with the throwable, which may be null.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog

internal object ConfirmRegistrationFailedLogger : Function1<Throwable?, Unit> {

    override operator fun invoke(e: Throwable?) {
        SLog.e("AuthRepository", "#confirmRegistration; failed: %s", e)
    }
}
