/*
 * Error callback that logs failures of a change-value action under the TelemetryViewModel tag.
 */
package ru.bravania.app.feature.device.control.model

import ru.bravania.lib.log.SLog

internal object ChangeValueErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        SLog.e("TelemetryViewModel", "[onChangeValueClick] failed: %s", error)
    }
}
