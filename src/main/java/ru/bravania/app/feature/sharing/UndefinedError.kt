/*
 * An Error carrying a message, and as a data class it compares by that message.
 */
package ru.bravania.app.feature.sharing

data class UndefinedError(
    override val message: String?
) : Error()
