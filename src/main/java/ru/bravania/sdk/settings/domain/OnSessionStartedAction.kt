/*
 * Only logs that a session started; it takes no arguments and changes nothing.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object OnSessionStartedAction : () -> Unit {
    override fun invoke() {
        SLog.i("SettingsInteractor", "[onSessionStarted] no args")
    }
}
