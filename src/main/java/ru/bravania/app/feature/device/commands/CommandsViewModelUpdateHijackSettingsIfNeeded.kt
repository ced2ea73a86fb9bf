package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.device.domain.model.Device

private object CommandsViewModelUpdateHijackSettingsIfNeeded : (Device) -> Boolean {

    /**
     * Проверка поддержки XML-конфигурации устройства
     * @param device Device
     * @return Boolean
     */
    override fun invoke(device: Device): Boolean {
        // Only XML config support is checked; mode and user rights are not considered here.
        return device.supportedFeatures.config.xml
    }
}
