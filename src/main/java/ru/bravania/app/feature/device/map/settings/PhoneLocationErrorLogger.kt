/*
 * Error callback that logs a failed phone-location update under the MapSettingsViewModel tag.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.lib.log.SLog

internal object PhoneLocationErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("MapSettingsViewModel", "[phoneLocationCallback] failed: %s", e)
    }
}
