package ru.bravania.sdk.device.domain.model

/**
 * UNDEFINED is the fallback when none of the known reasons can be determined.
 */
enum class OfflineReason {

    /**
     * Возможная причина оффлайн - нет подключения к интернет.
     */
    NO_INTERNET,

    /**
     * Проблемы с серверами.
     */
    SERVER_UNAVAILABLE,

    /**
     * Устройство не выходит на связь.
     */
    DEVICE_OFFLINE,

    /**
     * Причина оффлайн устройства неизвестна.
     */
    UNDEFINED
}
