/*
 * Logs a verbose message when the command-state observation completes.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object CmdStateCompleteLogger : () -> Unit {
    override fun invoke() {
        SLog.v(TAG, "[observeCmdState] complete")
    }
}
