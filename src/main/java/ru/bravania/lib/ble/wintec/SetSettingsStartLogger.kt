/*
 * Logs a start message with no arguments when the setSettings chain is subscribed.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

// getSettings
internal object SetSettingsStartLogger : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[getSettings] no args")
    }
}
