package ru.bravania.sdk.settings.domain.model

/**
 * SupportedSettings — данные о поддержке настроек для конкретного устройства.
 */
data class SupportedSettings(
    // Автозапуск по умолчанию.
    val autostartByDefaults: Boolean,
    // Автозапуск по заряду батареи.
    val autostartByBattery: Boolean,
    // Автозапуск по будильнику.
    val autostartByAlarms: Boolean,
    // Уведомления.
    val notifications: Boolean,
    // Датчики.
    val sensors: Boolean
)
