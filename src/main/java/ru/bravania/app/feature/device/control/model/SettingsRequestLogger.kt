/*
 * Subscription callback that logs, at verbose level, the device id whose settings are being
 * requested.
 */
package ru.bravania.app.feature.device.control.model

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

private class SettingsRequestLogger(private val deviceId: Long) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.v("EditTelemetryViewModel", "[getSettings] deviceId: %s", deviceId)
    }
}
