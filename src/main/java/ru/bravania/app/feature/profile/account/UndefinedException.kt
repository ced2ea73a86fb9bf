/*
 * Message-only Exception subtype; the edit screen shows Exception errors in a dialog.
 */
package ru.bravania.app.feature.profile.account

data class UndefinedException(
    override val message: String?
) : Exception(null)
