package ru.bravania.sdk.device.domain.model

/**
 * Three guard states, so a when over Guard must also handle ALARM.
 */
enum class Guard {

    /**
     * Охрана включена.
     */
    ARMED,

    /**
     * Охрана выключена.
     */
    DISARMED,

    /**
     * Внимание.
     */
    ALARM
}
