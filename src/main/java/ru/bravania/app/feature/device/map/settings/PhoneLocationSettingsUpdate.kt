/*
 * Function object that returns a copy of the settings in which only maps.phoneLocation is replaced
 * by the flag given at construction.
 */
package ru.bravania.app.feature.device.map.settings

import ru.bravania.sdk.appsettings.domain.model.AppSettings

internal class PhoneLocationSettingsUpdate(private val phoneLocationEnabled: Boolean) :
    (AppSettings) -> AppSettings {

    override fun invoke(settings: AppSettings): AppSettings {
        return settings.copy(
            maps = settings.maps.copy(
                phoneLocation = phoneLocationEnabled
            )
        )
    }
}
