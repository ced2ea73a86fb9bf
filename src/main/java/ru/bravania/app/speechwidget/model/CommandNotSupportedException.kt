package ru.bravania.app.speechwidget.model

/**
 * The phrase named no command that the selected device supports; the message is the phrase.
 */
class CommandNotSupportedException(private val phrase: String) : Exception(phrase) {

    override val message: String
        get() = phrase
}
