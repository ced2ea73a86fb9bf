/*
 * Debug-logs the None value received after email registration, formatted through %s, with a
 * success message.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.model.None

internal object RegisterByEmailSuccessLogger : (None) -> Unit {
    override fun invoke(none: None) =
        SLog.d("AuthRepository", "#registerByEmail; succeed: %s", none)
}
