package ru.bravania.app.feature.device.map.settings

import ru.bravania.sdk.appsettings.domain.model.AppSettings

internal class PhoneLocationSettingsUpdate(private val phoneLocationEnabled: Boolean) :
    (AppSettings) -> AppSettings {

    /**
     * Changes only maps.phoneLocation; every other settings field is carried over by the nested
     * copy calls.
     */
    override fun invoke(it: AppSettings): AppSettings {
        return it.copy(
            maps = it.maps.copy(
                phoneLocation = phoneLocationEnabled
            )
        )
    }
}
