package ru.bravania.app.speechwidget

/**
 * A command of the selected device that the speech widget can send: its key and its SMS code.
 */
data class CommandItem(
    val key: String,
    val code: String
)
