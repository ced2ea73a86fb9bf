/*
 * Logs every SlnetAccessDenied event before slnetEvents filters the stream down to
 * SlnetUnauthenticated.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.auth.SlnetAccessDenied

internal object SlnetEventLogger : Function1<SlnetAccessDenied, Unit> {
    override fun invoke(denied: SlnetAccessDenied) {
        SLog.d("AuthRepository", "#slnetEvents; emitted: %s", denied)
    }
}
