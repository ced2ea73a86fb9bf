/*
 * An Exception carrying a message, and two instances are equal when their messages match.
 */
package ru.bravania.app.feature.sharing

data class UndefinedException(
    override val message: String?
) : Exception()
