package ru.bravania.sdk.device.domain.model

/**
 * UNDEFINED means access is unknown, which is distinct from FALSE, where access is denied.
 */
enum class Shared {
    /**
     * Доступ к устройству разрешен.
     */
    TRUE,

    /**
     * Доступ к устройству запрещен.
     */
    FALSE,

    /**
     * Доступ к устройству не определен.
     */
    UNDEFINED
}
