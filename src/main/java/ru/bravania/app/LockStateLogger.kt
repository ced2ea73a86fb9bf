/*
 * Logs each security state received while observing lock state, at verbose level.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.security.domain.model.SecurityState

internal object LockStateLogger : (SecurityState) -> Unit {
    override fun invoke(state: SecurityState) {
        SLog.v("BravaNia", "[observeLockState] state=%s", state)
    }
}
