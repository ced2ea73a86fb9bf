/*
 * Logs a successful forget request at debug level together with the possibly null None result.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.None

internal object ForgetSucceededLogger : Function1<None?, Unit> {

    override operator fun invoke(none: None?) {
        SLog.d("AuthRepository", "#forget; succeed: %s", none)
    }
}
