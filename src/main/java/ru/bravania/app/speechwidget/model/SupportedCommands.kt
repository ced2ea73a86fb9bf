package ru.bravania.app.speechwidget.model

/**
 * The commands the speech widget sends; each name, in lower case, is the command's key.
 */
enum class SupportedCommands {
    ARM_START,
    ARM_STOP,
    IGN_START,
    IGN_STOP,
    WEBASTO,
}
