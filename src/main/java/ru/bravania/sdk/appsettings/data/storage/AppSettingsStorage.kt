package ru.bravania.sdk.appsettings.data.storage

import ru.bravania.sdk.appsettings.domain.model.AppSettings

interface AppSettingsStorage {

    /**
     * The stored settings, with defaults for what was never stored.
     */
    var appSettings: AppSettings
}
