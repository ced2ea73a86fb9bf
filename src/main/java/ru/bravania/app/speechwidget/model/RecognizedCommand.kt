package ru.bravania.app.speechwidget.model

/**
 * A command heard in speech; phone and code are set when it is to go by SMS.
 */
data class RecognizedCommand(
    val command: SupportedCommands,
    val phone: String?,
    val code: String?
)
