/*
 * Logs each security lock state it receives at verbose level, and accepts null states too.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.security.domain.model.SecurityState

internal object LockStateLogger : (SecurityState?) -> Unit {
    override fun invoke(state: SecurityState?) {
        SLog.v(TAG, "[observeLockState] state=%s", state)
    }
}
