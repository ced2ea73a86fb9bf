package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.SupportedSettings

private const val TAG = "SettingsInteractor"

/**
 * Keeps only the autostart kinds the device supports. Temperature and periodic autostarts share
 * the autostartByDefaults flag, other kinds always pass, and an empty list stays empty.
 */
internal fun SupportedSettings.filter(autostarts: List<Autostart>): List<Autostart> {
    return autostarts.filter { autostart ->
        (autostart !is AutostartByTemperature || autostartByDefaults) &&
                (autostart !is AutostartPeriodically || autostartByDefaults) &&
                (autostart !is AutostartByBattery || autostartByBattery) &&
                (autostart !is AutostartByAlarm || autostartByAlarms)
    }
}
