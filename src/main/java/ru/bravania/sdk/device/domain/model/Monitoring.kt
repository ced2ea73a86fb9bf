package ru.bravania.sdk.device.domain.model

/**
 * DISABLED means no monitoring; the other two are kinds of tracking.
 */
enum class Monitoring {
    /**
     * Мониторинг отключен.
     */
    DISABLED,

    /**
     * Отслеживание.
     */
    TRACKING,

    /**
     * Отслеживание по путевым точкам.
     */
    WAY_POINTS
}
