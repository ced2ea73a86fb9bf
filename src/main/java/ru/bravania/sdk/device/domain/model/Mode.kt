package ru.bravania.sdk.device.domain.model

/**
 * REGULAR is the ordinary mode; the other three are special modes.
 */
enum class Mode {
    /**
     * Режим угона.
     */
    HIJACK,

    /**
     * Режим парковщика.
     */
    VALET,

    /**
     * Режим стоп
     */
    STOP,

    /**
     * Обычный режим.
     */
    REGULAR
}
