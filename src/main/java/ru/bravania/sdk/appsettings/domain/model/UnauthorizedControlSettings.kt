package ru.bravania.sdk.appsettings.domain.model

/**
 * Настройки доступа к действиям гостя
 */
data class UnauthorizedControlSettings(
    /**
     * Управление с виджета
     */
    val widgetControl: Boolean,
    /**
     * Управление по длинному тапу
     */
    val shortcutControl: Boolean,
    /**
     * Управление действиями в шторке уведомлений
     */
    val notificationControl: Boolean
)
