/*
 * Error subtype that carries only a message and no cause.
 */
package ru.bravania.app.feature.profile.account

data class ForeignContactError(
    override val message: String?
) : Error(null)
