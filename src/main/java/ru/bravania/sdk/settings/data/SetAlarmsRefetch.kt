package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings

/**
 * После успешной установки будильников заново загружает настройки устройства.
 */
internal class SetAlarmsRefetch(
    private val repository: SettingsRepositoryImpl,
    private val deviceId: Long
) : (Settings) -> Unit {
    /**
     * The returned Settings are discarded, and the device settings are fetched again instead.
     */
    override fun invoke(settings: Settings) {
        repository.fetchSettingsSilently(deviceId)
    }
}
