package ru.bravania.app.speechwidget.model

/**
 * A turning phrase; defaultCommand is the command it means when no command word is said.
 */
data class Phrase(
    val text: String,
    val defaultCommand: Command? = null
)
