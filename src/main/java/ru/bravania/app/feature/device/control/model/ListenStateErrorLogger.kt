/*
 * Error callback that logs a fixed state-listening failure message under the TelemetryViewModel
 * tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object ListenStateErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        SLog.e("TelemetryViewModel", "[listenState] failed")
    }
}
