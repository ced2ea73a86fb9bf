package ru.gardavex.ble.sle.state

/**
 * Состояние процесса ожидания включения bluetooth или геолокации
 */
enum class OnHoldReason {
    BLUETOOTH_NOT_ENABLED,
    LOCATION_SERVICES_NOT_ENABLED,
    /**
     * Permission reasons are kept apart from the service being switched off.
     */
    LOCATION_PERMISSION_NOT_GRANTED,
    BLUETOOTH_PERMISSION_NOT_GRANTED,
}
