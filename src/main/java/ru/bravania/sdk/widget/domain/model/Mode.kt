package ru.bravania.sdk.widget.domain.model

/**
 * Режимы поведения устройства.
 */
enum class Mode {
    /**
     * Регулярное поведение.
     */
    REGULAR,

    /**
     * Угон.
     */
    HIJACK,

    /**
     * Режим ВАЛЕТ.
     */
    VALET,

    /**
     * STOP!
     */
    STOP,
}
