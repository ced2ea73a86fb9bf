/*
 * Logs the None value of a successful send-code call before ignoreElement drops it.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.None

internal object SendCodeSuccessLogger : Function1<None, Unit> {
    override fun invoke(none: None) {
        SLog.d("AuthRepository", "#sendCode; succeed: %s", none)
    }
}
